/*
 * A string field that stores the raw value's toString, keeping null as null, with null as the
 * default.
 */
package ru.dramenia.app.domain.dynamicfield

class StringDynamicField(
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
