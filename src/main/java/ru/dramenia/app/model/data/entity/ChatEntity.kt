/*
 * Stores a chat summary in ObjectBox, with an unread count and a last-message preview.
 */
package ru.dramenia.app.model.data.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Date

/**
 * Only id and notificationsEnabled are mutable; an id of 0 lets ObjectBox assign one on put.
 */
@Entity
data class ChatEntity(
    @Id
    var id: Long = 0,
    val name: String?,
    val logotypes: String?,
    val type: Int,
    val countNewMessages: Int,
    val lastMessageDate: Date?,
    val lastMessageText: String?,
    val lastMessageSenderLogotype: String?,
    var notificationsEnabled: Boolean?,
    val isActive: Boolean,
    val isComments: Boolean
)
