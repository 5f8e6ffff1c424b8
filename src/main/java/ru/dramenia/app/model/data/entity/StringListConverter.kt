/*
 * Turns a list of strings into one JSON text for storage and back, using Gson. The TypeToken makes
 * Gson build a List of String rather than an untyped list.
 */
package ru.dramenia.app.model.data.entity

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter

/**
 * ObjectBox converter of DynamicFieldEntity.source: the list is stored as one String column
 * holding a JSON array, so values may contain any character, commas included.
 */
class StringListConverter : PropertyConverter<List<String>, String> {

    private val gson = Gson()
    private val listType = object : TypeToken<List<String>>() {}.type

    /**
     * A missing or unreadable column gives an empty list, because the entity property is not
     * nullable.
     */
    override fun convertToEntityProperty(databaseValue: String?): List<String> {
        if (databaseValue.isNullOrEmpty()) return emptyList()
        return try {
            // Gson returns null for the JSON text null, which the elvis turns into an empty list.
            // For example, a JSON array holding "a,b" and "c" reads back as those two values.
            gson.fromJson<List<String>>(databaseValue, listType) ?: emptyList()
        } catch (e: JsonParseException) {
            emptyList()
        }
    }

    /**
     * A null list is stored as a null column, which reads back as an empty list, so null and empty
     * are the same after a round trip.
     */
    override fun convertToDatabaseValue(entityProperty: List<String>?): String? =
        entityProperty?.let { gson.toJson(it) }
}
