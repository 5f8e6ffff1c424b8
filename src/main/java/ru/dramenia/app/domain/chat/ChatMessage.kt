/*
 * Represents one message in a conversation, with its sender details, an optional order and its
 * attachments; type marks it as system, rate, outgoing, order or incoming.
 */
package ru.dramenia.app.domain.chat

import java.util.Date

import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.order.Order

data class ChatMessage(
    val id: Long,
    val conversationId: Long,
    val date: Date?,
    val text: String?,
    val senderName: String?,
    val senderLogotype: String?,
    val senderId: Long,
    val type: ChatMessageType,
    val isBlocked: Boolean,
    val order: Order?,
    val attachments: List<Attachment>
)
