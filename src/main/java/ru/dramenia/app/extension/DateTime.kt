/*
 * Extension helpers that turn epoch seconds into a Date and render dates as text using formats
 * held by DateTimeHelper. The string helpers return null when DateTimeHelper gives no formatter.
 */
package ru.dramenia.app.extension

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

fun dateNow(): Date {
    return Date()
}

fun Long.asDate(): Date {
    // The receiver counts seconds and Date expects milliseconds, so 90 becomes 90000 ms.
    return Date(this * 1000)
}

fun Date.format(format: DateFormat): String = format.format(this)

fun Date.format(format: String) = format(SimpleDateFormat(format, DateTimeHelper.LOCALE))

fun Date.asDateString() : String? = DateTimeHelper.DF_SIMPLE_DATE_FORMAT.get()?.format(this)

fun Date.asTimeString() : String? = DateTimeHelper.DF_SIMPLE_TIME_FORMAT.get()?.format(this)

fun Date.asDateTimeString() : String? = DateTimeHelper.DF_SIMPLE_DATE_TIME_FORMAT.get()?.format(this)

fun Date.asPrettyDateStrig() : String? {
    var format : String? = null
    // Dates 365 days or more away from now, past or future, keep the year, and nearer ones drop
    // it; leap days are not counted in the threshold.
    if (Math.abs(System.currentTimeMillis() - this.time) >= (3600L * 24L * 365L * 1000L)) {
        format = DateTimeHelper.DF_PRETTY_DATE_FORMAT.get()?.format(this)
    }else {
        format = DateTimeHelper.DF_PRETTY_DATE_WITHOUT_YEAR_FORMAT.get()?.format(this)
    }
    return format
}
