/*
 * Falls back to a configured placeholder name when the user name is null, empty or only
 * whitespace, and otherwise returns it unchanged.
 */
package ru.dramenia.app.extension

import android.content.Context

fun String?.asUserName(context: Context) : String? {
    return when {
        this.isNullOrBlank() -> getConfigString(
            context,
            "unknown_user_name"
        )
        else -> this
    }
}
