/*
 * Looks up string resources by id through the injected Android Context.
 */
package ru.dramenia.app.model.system

import android.content.Context
import javax.inject.Inject

class ResourceManager @Inject constructor(private val context: Context) {

    fun getString(res: Int): String {
        return context.getString(res)
    }
}
