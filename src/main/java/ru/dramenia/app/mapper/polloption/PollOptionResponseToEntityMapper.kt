/*
 * Turns a poll option response into a stored option entity, defaulting a missing id, quantity or
 * percent to 0 and a missing answered flag to false, while the name passes through unchanged.
 */
package ru.dramenia.app.mapper.polloption

import javax.inject.Inject
import ru.dramenia.app.model.data.entity.PollOptionEntity
import ru.dramenia.app.model.data.net.response.PollOptionResponse
import ru.dramenia.app.model.system.Mapper

class PollOptionResponseToEntityMapper @Inject constructor() : Mapper<PollOptionResponse, PollOptionEntity>() {

    override fun map(source: PollOptionResponse) = PollOptionEntity(id = source.id ?: 0L, name = source.name, quantity = source.quantity ?: 0, percent = source.percent ?: 0, isAnswered = source.isAnswered ?: false)
}
