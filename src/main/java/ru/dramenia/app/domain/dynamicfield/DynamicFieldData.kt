/*
 * Pairs a field id with its value as text and its attachments.
 */
package ru.dramenia.app.domain.dynamicfield

import ru.dramenia.app.domain.attachment.Attachment

data class DynamicFieldData(
    val id: Long,
    val value: String? = null,
    val attachments: List<Attachment> = emptyList(),
)
