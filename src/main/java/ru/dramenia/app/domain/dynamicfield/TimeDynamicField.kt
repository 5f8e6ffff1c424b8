/*
 * A time field that holds a Date.
 */
package ru.dramenia.app.domain.dynamicfield

import java.util.Date

class TimeDynamicField(id: Long, name: String?, value: Date?, required: Boolean) :
    DynamicField<Date?>(id, name, value, required) {
    override fun parseValue(valueObj: Any?): Date? {
        // Only Date instances are kept; strings and other input yield null.
        return valueObj as? Date
    }

    override val defaultValue: Date?
        get() = null


}
