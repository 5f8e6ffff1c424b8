/*
 * Turns a network NewsResponse into an ObjectBox NewsEntity: it fills defaults for missing values,
 * flattens company and conversation into ids and a message count, then rebuilds the poll and
 * attachment relations on the new entity.
 */
package ru.dramenia.app.mapper.news

import io.objectbox.BoxStore
import io.objectbox.kotlin.boxFor

import java.util.Date

import javax.inject.Inject

import ru.dramenia.app.mapper.attachment.AttachmentResponseToEntityMapper
import ru.dramenia.app.mapper.poll.PollResponseToEntityMapper
import ru.dramenia.app.model.data.entity.NewsEntity
import ru.dramenia.app.model.data.net.ServerImageConverter
import ru.dramenia.app.model.data.net.response.NewsResponse
import ru.dramenia.app.model.system.Mapper

class NewsResponseToEntityMapper @Inject constructor(
    private val serverImageConverter: ServerImageConverter,
    private val attachmentResponseToEntityMapper: AttachmentResponseToEntityMapper,
    private val pollResponseToEntityMapper: PollResponseToEntityMapper,
    private val boxStore: BoxStore
) : Mapper<NewsResponse, NewsEntity>() {
    /**
     * Missing counters and flags become 0 or false, a missing date becomes the mapping time, and
     * isPending always starts false.
     */
    override fun map(source: NewsResponse) = NewsEntity(
        id = source.id ?: 0L,
        name = source.name,
        text = source.text,
        actionText = source.actionText,
        dislike = source.dislike ?: 0,
        like = source.like ?: 0,
        marked = source.marked,
        isAction = source.isAction ?: false,
        isPending = false,
        datePost = source.datePost ?: Date(),
        isActive = source.isActive ?: false,
        isUsed = source.isUsed ?: false,
        companyId = source.company?.id,
        companyLogo = serverImageConverter.getAbsolutePath(source.company?.logotype),
        conversationId = source.conversation?.id,
        messagesCount = source.conversation?.countMessages ?: 0,
        advertisement = source.advertisement?.type ?: 0
    ).apply {
        poll.target = source.poll?.let(pollResponseToEntityMapper::map)
        // The entity is attached to its box before its to-many attachments list is read or
        // changed, as ObjectBox needs for that relation.
        boxStore.boxFor<NewsEntity>().attach(this)
        attachments.also {
            it.clear()
            // The list is cleared and then refilled, with each attachment's order set to its
            // position, so the third one gets order 2; NewsEntityToDomainMapper sorts by this
            // value.
            it.addAll(
                attachmentResponseToEntityMapper.map(source.attachments ?: emptyList())
                    .mapIndexed { index, attachmentEntity ->
                        attachmentEntity.apply { order = index }
                    }
            )
        }
    }
}
