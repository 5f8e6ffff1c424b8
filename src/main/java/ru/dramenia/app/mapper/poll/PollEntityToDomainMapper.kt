/*
 * Converts a stored poll entity into a domain Poll, with its options mapped and each one linked
 * back to that poll.
 */
package ru.dramenia.app.mapper.poll

import javax.inject.Inject
import ru.dramenia.app.domain.feed.Poll
import ru.dramenia.app.mapper.polloption.PollOptionEntityToDomainMapper
import ru.dramenia.app.model.data.entity.PollEntity
import ru.dramenia.app.model.system.Mapper

class PollEntityToDomainMapper @Inject constructor(
    private val pollOptionEntityToDomainMapper: PollOptionEntityToDomainMapper
) : Mapper<PollEntity, Poll>() {

    override fun map(source: PollEntity): Poll = with(source) {
        val poll = Poll(id = id, name = name, quantity = quantity, isAnswered = isAnswered)
        // The poll is created before its options so that each option's back-reference has a
        // target.
        poll.options = pollOptionEntityToDomainMapper.map(options).onEach { it.poll = poll }
        return@with poll
    }
}
