/*
 * Copies a stored conversation entity into the domain Conversation field by field. No defaults or
 * conversions are applied, so any null handling must already have happened when the entity was
 * built.
 */
package ru.dramenia.app.mapper.conversation

import javax.inject.Inject

import ru.dramenia.app.domain.chat.Conversation
import ru.dramenia.app.model.data.entity.ConversationEntity
import ru.dramenia.app.model.system.Mapper

class ConversationEntityToDomainMapper @Inject constructor() : Mapper<ConversationEntity, Conversation>() {
    override fun map(source: ConversationEntity): Conversation {
        return Conversation(
            id = source.id,
            name = source.name,
            type = source.type,
            logotype = source.logotype,
            companyId = source.companyId,
            countMessages = source.countMessages
        )
    }
}
