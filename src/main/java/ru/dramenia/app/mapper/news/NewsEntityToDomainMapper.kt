/*
 * Rebuilds the domain News from a stored NewsEntity by copying its plain fields and handing the
 * related poll and attachments to their own injected mappers.
 */
package ru.dramenia.app.mapper.news

import javax.inject.Inject

import ru.dramenia.app.domain.feed.News
import ru.dramenia.app.mapper.attachment.AttachmentEntityToDomainMapper
import ru.dramenia.app.mapper.poll.PollEntityToDomainMapper
import ru.dramenia.app.model.data.entity.NewsEntity
import ru.dramenia.app.model.system.Mapper

class NewsEntityToDomainMapper @Inject constructor(
    private val attachmentEntityToDomainMapper: AttachmentEntityToDomainMapper,
    private val pollEntityToDomainMapper: PollEntityToDomainMapper
) : Mapper<NewsEntity, News>() {
    /**
     * The poll is mapped only when the poll relation has a target, and is null otherwise;
     * attachments are sorted by their order field first, which NewsResponseToEntityMapper sets to
     * each attachment's position in the server list.
     */
    override fun map(source: NewsEntity) = News(
        id = source.id,
        datePost = source.datePost,
        name = source.name,
        text = source.text,
        actionText = source.actionText,
        dislike = source.dislike,
        like = source.like,
        isAction = source.isAction,
        isPending = source.isPending,
        marked = source.marked,
        companyId = source.companyId,
        companyLogo = source.companyLogo,
        conversationId = source.conversationId,
        messagesCount = source.messagesCount,
        poll = source.poll.target?.let(pollEntityToDomainMapper::map),
        attachments = attachmentEntityToDomainMapper.map(source.attachments.sortedBy { it.order }),
        isActive = source.isActive,
        isUsed = source.isUsed,
        advertisement = source.advertisement
    )
}
