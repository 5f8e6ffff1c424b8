/*
 * A date-and-time field that accepts only ready Date objects.
 */
package ru.dramenia.app.domain.dynamicfield

import java.util.Date

class DateTimeDynamicField(id: Long, name: String?, value: Date?, required: Boolean) :
    DynamicField<Date?>(id, name, value, required) {
    override fun parseValue(valueObj: Any?): Date? {
        // A formatted string is not parsed here; it yields null.
        return valueObj as? Date
    }

    override val defaultValue: Date?
        get() = null


}
