package ru.dramenia.app.model.data.entity

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import java.util.Date

@Entity
data class ChatMessageEntity(
    @Id
    var id : Long = 0,
    val conversationId: Long = 0,
    val date: Date? = null,
    val text: String? = null,
    val senderName: String? = null,
    val senderLogotype: String? = null,
    val senderId: Long = 0,
    val type: Int = 0,
    val isBlocked: Boolean = false,
) {

    // Relations are created with the entity; ObjectBox attaches them through __boxStore
    /**
     * Set by the generated cursor; ObjectBox needs it for relations on a Kotlin entity.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    @JvmField
    var orderData: ToOne<OrderEntity> = ToOne(this, ChatMessageEntity_.orderData)

    /**
     * Attachments are a to-many relation that ObjectBox fills in after loading, so they are not
     * constructor parameters and are left out of data class equality.
     */
    @JvmField
    var attachments: ToMany<AttachmentEntity> = ToMany(this, ChatMessageEntity_.attachments)

}
