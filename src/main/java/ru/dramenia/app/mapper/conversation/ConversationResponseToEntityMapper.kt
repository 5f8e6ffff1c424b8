/*
 * Turns a chat conversation response from the server into a stored conversation entity. Nullable
 * counters and ids get fixed defaults, and the logo is turned into an absolute image path.
 */
package ru.dramenia.app.mapper.conversation

import javax.inject.Inject

import ru.dramenia.app.model.data.entity.ConversationEntity
import ru.dramenia.app.model.data.net.ServerImageConverter
import ru.dramenia.app.model.data.net.response.chat.ConversationResponse
import ru.dramenia.app.model.system.Mapper

class ConversationResponseToEntityMapper @Inject constructor(
    private val serverImageConverter: ServerImageConverter
) : Mapper<ConversationResponse, ConversationEntity>() {
    override fun map(source: ConversationResponse): ConversationEntity {
        // A null id, type or message count becomes 0, so an entity built from a partial response
        // still has numbers. The name and company id are copied unchanged.
        return ConversationEntity(
            id = source.id ?: 0,
            name = source.name,
            type = source.type ?: 0,
            logotype = serverImageConverter.getAbsolutePath(source.logotype),
            companyId = source.companyId,
            countMessages = source.countMessages ?: 0
        )
    }
}
