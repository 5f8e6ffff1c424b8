/*
 * Reads and writes string values in the "string_data" SharedPreferences file through the
 * StringConfig interface, falling back to the app's string resources when a value is missing.
 */
package ru.dramenia.app.model.data.storage

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject

import ru.dramenia.app.model.config.StringConfig

class StringPrefs
@Inject constructor(
    val context: Context
) : StringConfig {

    override fun setParam(key: String, value: String?) {
        // A null value removes the key, so the next getString uses the fallback.
        getSharedPreferences(STRING_DATA).edit().putString(key, value).apply()
    }

    // Lookup order: a stored non-empty value, else the string resource whose name equals the key,
    // else the literal "EMPTY"; a stored "" also takes the fallback path.
    override fun getString(key: String): String {
        val result = getSharedPreferences(STRING_DATA).getString(key, null)
        return if (result.isNullOrEmpty()) {
            // getIdentifier returns 0 when no string resource has this name.
            val resId = context.resources.getIdentifier(key, "string", context.packageName)
            if (resId != 0)
                context.getString(resId)
            else "EMPTY"
        } else result
    }

    private fun getSharedPreferences(prefsName: String): SharedPreferences {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    companion object {
        const val STRING_DATA = "string_data"
    }
}
