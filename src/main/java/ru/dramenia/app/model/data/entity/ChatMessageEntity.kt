package ru.dramenia.app.model.data.entity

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

    // Relations are initialized by ObjectBox
    lateinit var orderData : ToOne<OrderEntity>

    /**
     * Attachments are a to-many relation that ObjectBox fills in after loading, so they are not
     * constructor parameters and are left out of data class equality.
     */
    lateinit var attachments: ToMany<AttachmentEntity>

}
