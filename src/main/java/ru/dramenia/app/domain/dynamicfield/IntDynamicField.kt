/*
 * An integer field kept as text; parseValue stores toString without checking for digits, so "abc"
 * is kept.
 */
package ru.dramenia.app.domain.dynamicfield

class IntDynamicField(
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
