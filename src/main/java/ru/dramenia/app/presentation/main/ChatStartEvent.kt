/*
 * A StartEvent variant whose only data is a chat id.
 */
package ru.dramenia.app.presentation.main

class ChatStartEvent(val chatId: Long) : StartEvent()
