/*
 * Carries the company ids with which the chat-creation dialog opens.
 */
package ru.dramenia.app.presentation.chat.create

data class ChatCreateDialogStartParams(
    val companyIds: LongArray
)
