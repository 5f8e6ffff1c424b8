/*
 * A field whose value is a list of attachments.
 */
package ru.dramenia.app.domain.dynamicfield

import ru.dramenia.app.domain.attachment.Attachment

class AttachmentsDynamicField(
    id: Long,
    name: String?,
    value: List<Attachment>,
    val maxCount: Int,
    required: Boolean,
) :
    DynamicField<List<Attachment>>(id, name, value, required) {


    override fun parseValue(valueObj: Any?): List<Attachment> {
        // Input that is not a list gives an empty list, and elements that are not Attachment are
        // dropped, so [a, "x", b] becomes [a, b].
        return ((valueObj as? List<*>) ?: emptyList<Any>()).filterIsInstance<Attachment>()
    }

    override val defaultValue: List<Attachment>
        get() = emptyList()

}
