/*
 * Carries the id of the chat to open and whether its screen is the root.
 */
package ru.dramenia.app.presentation.chat.detail

data class ChatStartParams(
    val chatId: Long,
    val isRootScreen: Boolean = false
)
