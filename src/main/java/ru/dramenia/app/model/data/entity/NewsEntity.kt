/*
 * Stores one news post in ObjectBox with its counters, flags and optional company and conversation
 * ids, and links it to its attachments and an optional poll. The relation fields are built from
 * the generated NewsEntity_ properties and load through __boxStore.
 */
package ru.dramenia.app.model.data.entity

import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import java.util.Date

/**
 * The id is assignable, so a put keeps the id the caller sets instead of always taking a new one
 * from ObjectBox.
 */
@Entity
data class NewsEntity(
        @Id(assignable = true)
        var id: Long=0,

        var datePost: Date= Date(),

        var name: String?=null,

        var text: String?=null,

        var actionText: String?=null,

        var dislike: Int=0,

        var like: Int=0,

        var isAction: Boolean=false,

        var isPending: Boolean=false,

        var marked: Boolean?=null,

        var isActive: Boolean=false,

        var isUsed: Boolean=false,

        var companyId: Long?=null,

        var companyLogo: String?=null,

        var conversationId: Long?=null,

        var messagesCount: Int=0,

        var advertisement: Int?=0
) {
    /**
     * Set by the generated cursor; ObjectBox needs it for relations on a Kotlin entity.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    /**
     * Attachments are not stored on the post; ObjectBox finds every AttachmentEntity whose news
     * relation points to this id.
     */
    @Backlink(to = "news")
    @JvmField
    var attachments: ToMany<AttachmentEntity> = ToMany(this, NewsEntity_.attachments)
    /**
     * The poll id is stored in this entity and the poll loads on first access.
     */
    @JvmField
    var poll: ToOne<PollEntity> = ToOne(this, NewsEntity_.poll)
}
