/*
 * Converts Dates to and from one fixed date-time pattern.
 */
package ru.dramenia.app.domain.dynamicfield

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DynamicFieldDateConverter {

    private const val DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

    /**
     * SimpleDateFormat is not thread-safe, so each thread lazily gets its own US-locale copy.
     */
    private val dateTimeFormat = object : ThreadLocal<DateFormat>() {
        override fun initialValue(): DateFormat {
            return SimpleDateFormat(DATE_TIME_FORMAT, Locale.US)
        }
    }

    /**
     * Returns null when the text does not match the pattern.
     */
    fun parse(value: String): Date? {
        try {
            return dateTimeFormat.get()?.parse(value)
        } catch (e: ParseException) {
        }
        return null
    }

    fun format(date: Date): String? {
        return dateTimeFormat.get()?.format(date)
    }

}
