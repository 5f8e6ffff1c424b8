/*
 * Builds a domain chat message from a stored message entity. Plain fields are copied, and the
 * message kind is worked out from the numeric type code together with the sender. A linked order,
 * if there is one, goes through the order mapper, and the whole attachment list goes through the
 * attachment mapper in one call. The current user id is read on every mapping, so the same entity
 * can come out outgoing or incoming depending on who is signed in at that moment.
 */
package ru.dramenia.app.mapper.chat

import javax.inject.Inject

import ru.dramenia.app.domain.chat.ChatMessage
import ru.dramenia.app.domain.chat.ChatMessageType
import ru.dramenia.app.mapper.attachment.AttachmentEntityToDomainMapper
import ru.dramenia.app.mapper.order.OrderEntityToDomainMapper
import ru.dramenia.app.model.data.auth.CurrentUserHolder
import ru.dramenia.app.model.data.entity.ChatMessageEntity
import ru.dramenia.app.model.data.net.ServerImageConverter
import ru.dramenia.app.model.system.Mapper

/**
 * [Mapper] Преобразователь сущности [ChatMessageEntity] в [ChatMessage]
 */
class ChatMessageEntityToDomainMapper @Inject constructor(
    private val serverImageConverter: ServerImageConverter,
    private val currentUserHolder: CurrentUserHolder,
    private val attachmentEntityToDomainMapper: AttachmentEntityToDomainMapper,
    private val orderEntityToDomainMapper: OrderEntityToDomainMapper
) : Mapper<ChatMessageEntity, ChatMessage>() {

    override fun map(source: ChatMessageEntity): ChatMessage {
        return ChatMessage(
            id = source.id,
            conversationId = source.conversationId,
            date = source.date,
            text = source.text,
            senderName = source.senderName,
            senderLogotype = source.senderLogotype,
            senderId = source.senderId,
            type = when {
                // The branches are checked in order, so codes 0, 2 and 5 give fixed kinds no
                // matter who sent the message.
                source.type == 0 -> {
                    ChatMessageType.SYSTEM
                }
                source.type == 2 -> {
                    ChatMessageType.RATE
                }
                source.type == 5 -> {
                    ChatMessageType.ORDER
                }
                // Code 1 counts as outgoing only when the sender is the current user. For example,
                // with userId 42, a type 1 message from sender 42 is OUTGOING and one from sender
                // 7 is INCOMING.
                source.type == 1 && source.senderId == currentUserHolder.userId -> {
                    ChatMessageType.OUTGOING
                }
                else -> {
                    // Everything else lands here, including type 1 from other users and any code
                    // outside 0, 1, 2 and 5, such as 3.
                    ChatMessageType.INCOMING
                }
            },
            isBlocked = source.isBlocked,
            order = source.orderData.target?.run(orderEntityToDomainMapper::map),
            attachments = attachmentEntityToDomainMapper.map(source.attachments)
        )
    }

}
