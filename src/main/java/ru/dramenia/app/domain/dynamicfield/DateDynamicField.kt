/*
 * A date field that stores only values that are already of type Date.
 */
package ru.dramenia.app.domain.dynamicfield

import java.util.Date

class DateDynamicField(id: Long, name: String?, value: Date?, required: Boolean) :
    DynamicField<Date?>(id, name, value, required) {
    override fun parseValue(valueObj: Any?): Date? {
        // Strings and other types become null.
        return valueObj as? Date
    }

    override val defaultValue: Date?
        get() = null


}
