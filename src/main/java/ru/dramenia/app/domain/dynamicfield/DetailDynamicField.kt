/*
 * A text detail entry with an optional image and attachments, built with id 0 and required false.
 */
package ru.dramenia.app.domain.dynamicfield

import ru.dramenia.app.domain.attachment.Attachment

class DetailDynamicField(
    name: String?,
    value: String? = null,
    val image: String? = null,
    val attachments: List<Attachment> = emptyList()
) : DynamicField<String?>(0, name, value) {
    override fun parseValue(valueObj: Any?): String? {
        // Stores the toString of any raw value.
        return valueObj?.toString()
    }

    override val defaultValue: String?
        get() = null

}
