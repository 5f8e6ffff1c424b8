/*
 * Builds a persistable poll entity from a poll response, replacing a missing id, answered flag or
 * quantity with 0, false or 0, and filling its options relation from the mapped option responses.
 */
package ru.dramenia.app.mapper.poll

import io.objectbox.BoxStore
import javax.inject.Inject
import ru.dramenia.app.mapper.polloption.PollOptionResponseToEntityMapper
import ru.dramenia.app.model.data.entity.PollEntity
import ru.dramenia.app.model.data.net.response.PollResponse
import ru.dramenia.app.model.system.Mapper

class PollResponseToEntityMapper @Inject constructor(
    private val boxStore: BoxStore,
    private val pollOptionResponseToEntityMapper: PollOptionResponseToEntityMapper
) : Mapper<PollResponse, PollEntity>() {

    override fun map(source: PollResponse): PollEntity = with(source) {
        val pollEntity = PollEntity(
            id = id ?: 0L,
            name = name,
            isAnswered = isAnswered ?: false,
            quantity = quantity ?: 0
        )
        // The entity must be attached to the box before its ToMany relation is modified
        boxStore.boxFor(PollEntity::class.java).attach(pollEntity)
        // Clearing first leaves the relation holding only the options from this response, and a
        // null options list yields an empty relation.
        pollEntity.options.clear()
        pollEntity.options.addAll(pollOptionResponseToEntityMapper.map(options.orEmpty()))

        return pollEntity
    }
}
