/*
 * Holds one feed post with its reaction counts and flags, plus optional company, conversation,
 * poll and attachment data.
 */
package ru.dramenia.app.domain.feed

import java.util.Date
import ru.dramenia.app.domain.attachment.Attachment

data class News(
        val id: Long,
        val datePost: Date,
        val name: String?,
        val text: String?,
        val actionText: String?,
        val dislike: Int,
        val like: Int,
        val isAction: Boolean,
        val isPending: Boolean,
        val marked: Boolean?,

        val companyId: Long?,
        val companyLogo: String?,
        val conversationId: Long?,
        val messagesCount: Int?,
        val poll: Poll?,
        val attachments: List<Attachment>?,

        var isActive: Boolean,
        var isUsed: Boolean,
        var advertisement: Int?
)
