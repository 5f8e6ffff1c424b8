/*
 * Turns a network chat message response into a storable ObjectBox entity. Missing id,
 * conversation, sender and type become 0, and a missing blocked flag becomes false. The sender
 * logotype is turned into an absolute path. The relations are filled inside apply: the order
 * becomes the to-one target, and the entity is attached to its box before its attachment list is
 * rebuilt.
 */
package ru.dramenia.app.mapper.chat

import io.objectbox.BoxStore

import javax.inject.Inject

import ru.dramenia.app.mapper.attachment.AttachmentResponseToEntityMapper
import ru.dramenia.app.mapper.order.OrderResponseToEntityMapper
import ru.dramenia.app.model.data.entity.ChatMessageEntity
import ru.dramenia.app.model.data.net.ServerImageConverter
import ru.dramenia.app.model.data.net.response.chat.ChatMessageResponse
import ru.dramenia.app.model.system.Mapper

/**
 * [Mapper] Преобразователь сетевого ответа [ChatMessageResponse] в сущность [ChatMessageEntity]
 */
class ChatMessageResponseToEntityMapper @Inject constructor(
    private val boxStore: BoxStore,
    private val serverImageConverter: ServerImageConverter,
    private val attachmentResponseToEntityMapper: AttachmentResponseToEntityMapper,
    private val orderResponseToEntityMapper: OrderResponseToEntityMapper
) : Mapper<ChatMessageResponse, ChatMessageEntity>() {

    override fun map(source: ChatMessageResponse): ChatMessageEntity {

        return ChatMessageEntity(
            id = source.id ?: 0,
            conversationId = source.conversationId ?: 0,
            date = source.date,
            text = source.text,
            senderName = source.senderName,
            senderLogotype = serverImageConverter.getAbsolutePath(source.senderLogotype),
            senderId = source.senderId ?: 0,
            type = source.type ?: 0,
            isBlocked = source.isBlocked ?: false
        ).apply {

            orderData.target = source.orderData?.run(orderResponseToEntityMapper::map)

            // Attaching ties the entity, built with a preset id, to its box so that the to-many
            // attachments below can be changed. This must happen before clear and addAll.
            boxStore.boxFor(ChatMessageEntity::class.java).attach(this)

            // Clearing first leaves only this response's attachments in the list. A null
            // attachment list in the response leaves it empty.
            attachments.clear()
            attachments.addAll(attachmentResponseToEntityMapper.map(source.attachments ?: listOf()))

        }

    }

}
