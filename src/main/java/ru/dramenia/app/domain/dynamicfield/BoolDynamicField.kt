/*
 * A boolean field that parses raw values through their text form.
 */
package ru.dramenia.app.domain.dynamicfield

class BoolDynamicField(
    id: Long,
    name: String?,
    value: Boolean,
    required: Boolean,
) : DynamicField<Boolean>(id, name, value, required) {

    companion object {
        const val DEFAULT_VALUE = false
    }

    override fun parseValue(valueObj: Any?): Boolean {
        // Only text equal to "true", in any case, gives true; null gives DEFAULT_VALUE, and "yes"
        // gives false.
        return valueObj?.toString()?.toBoolean() ?: DEFAULT_VALUE
    }

    override val defaultValue: Boolean
        get() = false

}
