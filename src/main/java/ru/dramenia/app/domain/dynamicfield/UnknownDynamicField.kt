/*
 * A dynamic field that takes any value: parseValue returns its input unchanged, and the default is
 * null.
 */
package ru.dramenia.app.domain.dynamicfield

class UnknownDynamicField(id: Long, name: String?, value: Any?, required: Boolean) :
    DynamicField<Any?>(id, name, value, required) {
    override val defaultValue: Any? = null

    override fun parseValue(valueObj: Any?): Any? = valueObj
}
