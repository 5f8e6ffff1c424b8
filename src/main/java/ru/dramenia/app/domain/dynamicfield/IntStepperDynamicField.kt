/*
 * A stepper integer field that stores a real Int.
 */
package ru.dramenia.app.domain.dynamicfield

class IntStepperDynamicField(
    id: Long,
    name: String?,
    value: Int,
    required: Boolean,
) : DynamicField<Int>(id, name, value, required) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun parseValue(valueObj: Any?): Int {
        // Null gives 0; text that is not an integer, such as "1.5", throws NumberFormatException.
        return valueObj?.toString()?.toInt() ?: DEFAULT_VALUE
    }

    override val defaultValue: Int
        get() = DEFAULT_VALUE
}
