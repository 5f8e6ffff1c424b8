/*
 * A text field that stores the toString of the raw value; null input and the default are both
 * null.
 */
package ru.dramenia.app.domain.dynamicfield

class TextDynamicField(
    id: Long,
    name: String?,
    value: String?,
    required: Boolean,
) : DynamicField<String?>(id, name, value, required) {

    override fun parseValue(valueObj: Any?): String? {
        return valueObj?.toString()
    }

    override val defaultValue: String?
        get() = null
}
