/*
 * ObjectBox entity for a conversation; only id has a default, so callers must pass every other
 * field.
 */
package ru.dramenia.app.model.data.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class ConversationEntity(
    @Id var id: Long = 0L,
    val name: String?,
    val type: Int,
    val logotype: String?,
    val companyId: Int?,
    val countMessages: Int
)
