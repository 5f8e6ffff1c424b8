/*
 * Copies a stored poll option's id, name, quantity, percent and answered flag into a domain
 * PollOption, leaving its poll back-reference for the poll mapper to set.
 */
package ru.dramenia.app.mapper.polloption

import javax.inject.Inject
import ru.dramenia.app.domain.feed.PollOption
import ru.dramenia.app.model.data.entity.PollOptionEntity
import ru.dramenia.app.model.system.Mapper

class PollOptionEntityToDomainMapper @Inject constructor() : Mapper<PollOptionEntity, PollOption>() {

    override fun map(source: PollOptionEntity) = PollOption(id = source.id, name = source.name, quantity = source.quantity, percent = source.percent, isAnswered = source.isAnswered)
}
