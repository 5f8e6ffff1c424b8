/*
 * Nests a list of child fields; its own id is 0 and its value starts as null.
 */
package ru.dramenia.app.domain.dynamicfield

class GroupDynamicField(
    name: String?,
    val fields: List<DynamicField<*>>,
) : DynamicField<String?>(0, name, null) {
    override fun parseValue(valueObj: Any?): String? {
        return valueObj?.toString()
    }

    override val defaultValue: String?
        get() = null

}
