/*
 * Turns Dates into API text and back, for Gson and for query strings. Writing uses one
 * SimpleDateFormat per thread. Reading unwraps the JSON value in deserialize; parse then tries the
 * /Date(ms)/ pattern and the ISO pattern in turn, and builds the instant with a Calendar set to
 * the zone the text names.
 */
package ru.dramenia.app.model.data.net

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Gson adapter for every Date of the API. The server writes dates as ISO-8601 local date-time,
 * the same form DynamicFieldDateConverter uses ("2024-01-31T13:05:00"); dates are sent that way,
 * in the device time zone.
 *
 * Reading is lenient: fractional seconds, a "Z" or "+03:00" zone, a date alone, a space instead
 * of "T", the old ASP.NET "/Date(ms)/" form and plain epoch milliseconds are all accepted. Text
 * without a zone is read in the device time zone; empty text gives null.
 */
object ServerDateConverter : JsonSerializer<Date>, JsonDeserializer<Date> {

    private const val SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

    /**
     * Groups 1 to 3 are year, month and day; 4 to 6 are hour, minute and second; 7 is the fraction
     * and 8 the zone. Groups that did not match come back as empty strings.
     */
    private val ISO_DATE = Regex(
        "(\\d{4})-(\\d{2})-(\\d{2})" +
            "(?:[T ](\\d{2}):(\\d{2})(?::(\\d{2})(?:[.,](\\d{1,9}))?)?)?" +
            "\\s*(Z|[+-]\\d{2}(?::?\\d{2})?)?"
    )
    /**
     * Group 1 is signed epoch milliseconds; an offset after it is matched but not used.
     */
    private val DOTNET_DATE = Regex("/?Date\\((-?\\d+)(?:[+-]\\d{4})?\\)/?")

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
     */
    private val serverFormat = object : ThreadLocal<DateFormat>() {
        override fun initialValue(): DateFormat = SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US)
    }

    /**
     * Formats a date for a query parameter the way Gson writes it in bodies; null stays null.
     */
    fun convertToServerDate(date: Date?): String? = date?.let { serverFormat.get()!!.format(it) }

    override fun serialize(src: Date?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        convertToServerDate(src)?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date? {
        if (json == null || json.isJsonNull) return null
        val primitive = json as? JsonPrimitive ?: throw JsonParseException("Not a date: $json")
        // A JSON number is read as epoch milliseconds; for example, 1500 is 1.5 seconds after the
        // epoch.
        if (primitive.isNumber) return Date(primitive.asLong)
        val text = primitive.asString.trim()
        if (text.isEmpty()) return null
        // Text that matches neither pattern throws rather than giving null, so only empty text
        // reads as no date.
        return parse(text) ?: throw JsonParseException("Unparseable date: \"$text\"")
    }

    private fun parse(text: String): Date? {
        DOTNET_DATE.matchEntire(text)?.let { return Date(it.groupValues[1].toLong()) }
        val match = ISO_DATE.matchEntire(text) ?: return null
        val groups = match.groupValues
        val zone = groups[8]
        val calendar = Calendar.getInstance(
            if (zone.isEmpty()) TimeZone.getDefault() else TimeZone.getTimeZone("GMT" + normalizeZone(zone))
        )
        // clear() drops the current time that getInstance filled in, so no field left unset below
        // carries it into the result.
        calendar.clear()
        // Calendar months are zero-based, hence the minus one. A missing hour, minute or second
        // reads as 0, so a date alone gives midnight.
        calendar.set(
            groups[1].toInt(), groups[2].toInt() - 1, groups[3].toInt(),
            groups[4].toIntOrZero(), groups[5].toIntOrZero(), groups[6].toIntOrZero()
        )
        // Only milliseconds fit into a Date; finer digits are dropped.
        calendar.set(Calendar.MILLISECOND, groups[7].padEnd(3, '0').take(3).toInt())
        return calendar.time
    }

    /**
     * Produces the +hh:mm form for the GMT id: "Z" becomes +00:00, "+03" becomes +03:00, "+0530"
     * becomes +05:30, and "+03:00" stays as it is.
     */
    private fun normalizeZone(zone: String): String = when {
        zone == "Z" -> "+00:00"
        zone.length == 3 -> "$zone:00"
        zone.contains(':') -> zone
        else -> zone.substring(0, 3) + ":" + zone.substring(3)
    }

    private fun String.toIntOrZero(): Int = if (isEmpty()) 0 else toInt()
}
