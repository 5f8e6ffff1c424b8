/*
 * Converts a network chat response into a stored chat entity and turns image paths into absolute
 * ones. The logotypes are flattened into one JSON string, which ChatEntityToDomainMapper later
 * parses back into a list. Missing id, type and unread count become 0, and missing active and
 * comments flags become false.
 */
package ru.dramenia.app.mapper.chat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import javax.inject.Inject

import ru.dramenia.app.model.data.entity.ChatEntity
import ru.dramenia.app.model.data.net.ServerImageConverter
import ru.dramenia.app.model.data.net.response.chat.ChatResponse
import ru.dramenia.app.model.system.Mapper

/**
 * [Mapper] Преобразователь сетевого ответа [ChatResponse] в сущность [ChatEntity]
 */
class ChatResponseToEntityMapper @Inject constructor(
    private val serverImageConverter: ServerImageConverter,
    private val gson: Gson
) : Mapper<ChatResponse, ChatEntity>() {

    override fun map(source: ChatResponse): ChatEntity {

        val list: MutableList<String> = mutableListOf()
        source.logotype?.run {
            // The single logotype, if there is one, goes first, followed by the list entries in
            // their order. For example, logotype "a" with logotypes ["b","c"] gives ["a","b","c"].
            // A path that converts to null is stored as an empty string, so each source image
            // keeps one entry.
            list.add(serverImageConverter.getAbsolutePath(this) ?: "")
        }
        source.logotypes?.run {
            list.addAll(this.map { type ->
                serverImageConverter.getAbsolutePath(type) ?: ""
            })
        }

        // The list is serialized with the same List<String> token that the domain mapper uses to
        // read it back.
        val listType: Type = object : TypeToken<List<String>>() {}.type

        return ChatEntity(
            id = source.id ?: 0,
            name = source.name,
            logotypes = gson.toJson(list, listType),
            type = source.type ?: 0,
            countNewMessages = source.countNewMessages ?: 0,
            lastMessageDate = source.lastMessageDate,
            lastMessageText = source.lastMessageText,
            lastMessageSenderLogotype = serverImageConverter.getAbsolutePath(source.lastMessageSenderLogotype),
            notificationsEnabled = source.notificationsEnabled,
            isActive = source.isActive ?: false,
            isComments = source.isComments ?: false
        )

    }

}
