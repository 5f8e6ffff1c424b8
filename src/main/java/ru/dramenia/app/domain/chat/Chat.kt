/*
 * Summarises a chat: its name, logotypes, type, unread count and details of its last message.
 */
package ru.dramenia.app.domain.chat

import java.util.Date

data class Chat
    (
    val id: Long,
    val name: String?,
    val logotypes: List<String>,
    val type: Int,
    val countNewMessages: Int,
    val lastMessageDate: Date?,
    val lastMessageText: String?,
    val lastMessageSenderLogotype: String?,
    var notificationsEnabled: Boolean?,
    val isActive: Boolean,
    val isComments: Boolean
)
