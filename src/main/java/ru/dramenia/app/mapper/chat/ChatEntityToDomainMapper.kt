/*
 * Converts a stored chat entity into the domain chat by copying every field as it is, except the
 * logotypes. The entity keeps the logotypes as one JSON string, and the injected Gson parses it
 * back into a list of strings.
 */
package ru.dramenia.app.mapper.chat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import javax.inject.Inject

import ru.dramenia.app.domain.chat.Chat
import ru.dramenia.app.model.data.entity.ChatEntity
import ru.dramenia.app.model.system.Mapper

/**
 * [Mapper] Преобразователь сущности [ChatEntity] в [Chat]
 */
class ChatEntityToDomainMapper @Inject constructor(
    private val gson: Gson
) : Mapper<ChatEntity, Chat>() {

    override fun map(source: ChatEntity): Chat {

        // The anonymous TypeToken subclass keeps the generic List<String> type at runtime. Gson
        // needs this to build a list of strings, matching the JSON that ChatResponseToEntityMapper
        // writes.
        val listType: Type = object : TypeToken<List<String>>() {}.type

        return Chat(
            id = source.id,
            name = source.name,
            logotypes = gson.fromJson(source.logotypes, listType),
            type = source.type,
            countNewMessages = source.countNewMessages,
            lastMessageDate = source.lastMessageDate,
            lastMessageText = source.lastMessageText,
            lastMessageSenderLogotype = source.lastMessageSenderLogotype,
            notificationsEnabled = source.notificationsEnabled,
            isActive =  source.isActive,
            isComments =  source.isComments
        )

    }

}
