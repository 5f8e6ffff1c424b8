/*
 * Carries optional message text and attachment id, both null by default.
 */
package ru.dramenia.app.domain.chat

data class SendMessageData(
    val text: String? = null,
    val attachmentId: Long? = null
)
