/*
 * A choice field with a source list of options; the chosen value is stored as text.
 */
package ru.dramenia.app.domain.dynamicfield

class SelectorDynamicField(
    id: Long,
    name: String?,
    value: String?,
    val source: List<String>,
    required: Boolean,
) : DynamicField<String?>(id, name, value, required) {

    override fun parseValue(valueObj: Any?): String? {
        // The value is not checked against source.
        return valueObj?.toString()
    }

    override val defaultValue: String?
        get() = null


}
