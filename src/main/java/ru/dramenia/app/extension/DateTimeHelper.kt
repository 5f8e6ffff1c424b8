/*
 * Provides date and time pattern strings, per-thread formatters built from them, and weekday
 * names. SimpleDateFormat keeps mutable state, so each formatter sits in a ThreadLocal. Every
 * thread builds its own instance on its first get() and reuses it after that. Weekday names come
 * from getConfigString, so each name falls back from stored strings to string resources to
 * "EMPTY".
 */
package ru.dramenia.app.extension

import android.content.Context
import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

object DateTimeHelper {

    const val DF_SIMPLE_DATE_STRING = "dd.MM.yyyy"
    const val DF_SIMPLE_TIME_STRING = "HH:mm"
    const val DF_SIMPLE_DATE_TIME_STRING = "$DF_SIMPLE_DATE_STRING $DF_SIMPLE_TIME_STRING"
    const val DF_PRETTY_DATE_WITHOUT_YEAR_STRING = "d MMMM"
    /**
     * Yields "d MMMM yyyy": day without a leading zero, full month name, then year.
     */
    const val DF_PRETTY_DATE_STRING = "$DF_PRETTY_DATE_WITHOUT_YEAR_STRING yyyy"

    val LOCALE: Locale = Locale("ru", "RU")

    val DF_SIMPLE_DATE_FORMAT: ThreadLocal<DateFormat> = object : ThreadLocal<DateFormat>() {
        // Built per thread with Locale.getDefault(), so month names follow the device locale at
        // first use on that thread.
        override fun initialValue(): DateFormat {
            return SimpleDateFormat(DF_SIMPLE_DATE_STRING, Locale.getDefault())
        }
    }

    val DF_PRETTY_DATE_WITHOUT_YEAR_FORMAT: ThreadLocal<DateFormat> = object : ThreadLocal<DateFormat>() {
        override fun initialValue(): DateFormat {
            return SimpleDateFormat(DF_PRETTY_DATE_WITHOUT_YEAR_STRING, Locale.getDefault())
        }
    }

    val DF_PRETTY_DATE_FORMAT: ThreadLocal<DateFormat> = object : ThreadLocal<DateFormat>() {
        override fun initialValue(): DateFormat {
            return SimpleDateFormat(DF_PRETTY_DATE_STRING, Locale.getDefault())
        }
    }

    val DF_SIMPLE_TIME_FORMAT: ThreadLocal<DateFormat> = object : ThreadLocal<DateFormat>() {
        override fun initialValue(): DateFormat {
            return SimpleDateFormat(DF_SIMPLE_TIME_STRING, Locale.getDefault())
        }
    }

    val DF_SIMPLE_DATE_TIME_FORMAT: ThreadLocal<DateFormat> = object : ThreadLocal<DateFormat>() {
        override fun initialValue(): DateFormat {
            return SimpleDateFormat(DF_SIMPLE_DATE_TIME_STRING, Locale.getDefault())
        }
    }

    /**
     * Returns seven labels from Monday to Sunday, with Monday at index 0, each read through
     * getConfigString.
     */
    fun shortWeekdays(context: Context): List<String> {
        val shortHolder = DateFormatSymbols.getInstance().shortWeekdays
        return listOf(context.getConfigString("time_monday_short"),
                context.getConfigString("time_wuesday_short"),
                context.getConfigString("time_wednesday_short"),
                context.getConfigString("time_thursday_short"),
                context.getConfigString("time_friday_short"),
                context.getConfigString("time_saturday_short"),
                context.getConfigString("time_sunday_short"))
    }

    /**
     * Uses the same Monday-first order with full names; a key with no stored value and no resource
     * puts "EMPTY" in its slot.
     */
    fun weekdays(context: Context): List<String> {
        val shortHolder = DateFormatSymbols.getInstance().weekdays
        return listOf(context.getConfigString("time_monday"),
                context.getConfigString("time_wuesday"),
                context.getConfigString("time_wednesday"),
                context.getConfigString("time_thursday"),
                context.getConfigString("time_friday"),
                context.getConfigString("time_saturday"),
                context.getConfigString("time_sunday"))
    }
}
