/*
 * Summarises a conversation: its name, type, logotype, optional company id and message count.
 */
package ru.dramenia.app.domain.chat

data class Conversation(
    val id: Long,
    val name: String?,
    val type: Int,
    val logotype: String?,
    val companyId: Int?,
    val countMessages: Int
)
