/*
 * Helpers for Android views and contexts: soft keyboard control through InputMethodManager, status
 * bar colouring, and reads of app settings from SharedPreferences. Settings reads share one
 * pattern. A key is looked up in a named preferences file, "config_data" by default or
 * "string_data" for strings. When the value is absent or empty, the code falls back to a string
 * resource of the same name or to a fixed colour. getAccentColor, getPositiveColor and
 * getNegativeColor all go through getConfigColor, and getBooleanParam goes through
 * getConfigString.
 */
package ru.dramenia.app.extension

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import ru.dramenia.app.R

fun View.showKeyboard() {
    // Any exception from the service lookup or the cast is caught and ignored, so the call then
    // does nothing.
    try {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    } catch (exc: Exception) {
    }
}

fun View.isKeyboardShowed(): Boolean {
    return try {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // isActive(view) is true when this view is the input method's current target, and that is
        // what this function reports; any exception gives false.
        imm.isActive(this@isKeyboardShowed)
    } catch (exc: Exception) {
        false
    }
}

fun View.hideKeyboard() {
    try {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides only while the input method is active; flags 0 adds no extra hide conditions.
        if (imm.isActive) imm.hideSoftInputFromWindow(windowToken, 0)
    } catch (exc: Exception) {
    }
}

fun FragmentActivity.setLightStatusBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        window?.decorView?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // OR adds the light-status-bar bit without clearing other visibility flags already
                // set on the decor view.
                systemUiVisibility = systemUiVisibility.or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

                window?.statusBarColor = this@setLightStatusBar.resources.getColor(R.color.colorPrimaryDark)
            }
        }
    }
}

fun FragmentActivity.setDarkStatusBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        window?.decorView?.apply {
            // AND with the inverted flag clears only the light-status-bar bit.
            systemUiVisibility = systemUiVisibility.and(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
            window?.statusBarColor = this@setDarkStatusBar.resources.getColor(R.color.black90)
        }
    }
}

/**
 * A non-empty stored value wins. Otherwise a string resource named stringKey is used, and if there
 * is none the result is "EMPTY".
 */
fun Context.getConfigString(stringKey: String, prefKey: String = "string_data"): String {
    val string = this.getSharedPreferences(prefKey, Context.MODE_PRIVATE)
            .getString(stringKey, null)
    return if (string == null || string.isEmpty()) {
        // getIdentifier returns 0 when no string resource has this name.
        val id = this.resources.getIdentifier(stringKey, "string", this.packageName)
        if (id != 0) {
            this.getString(id)
        } else {
            "EMPTY"
        }
    } else {
        string
    }
}

/**
 * Function form of Context.getConfigString, for callers that pass the context as an argument.
 */
@JvmName("getConfigStringOf")
fun getConfigString(context: Context, stringKey: String, prefKey: String = "string_data"): String =
        context.getConfigString(stringKey, prefKey)

/**
 * A missing or empty value gives the fallback "#E92B6A". An unparseable value is overwritten with
 * the fallback, so later reads parse without throwing.
 */
fun Context.getConfigColor(prefKey: String, colorKey: String): Int {
    val pref = getSharedPreferences(prefKey, Context.MODE_PRIVATE)
    val string = pref?.getString(colorKey, null)
    return if (string == null || string.isEmpty()) {
        Color.parseColor("#E92B6A")
    } else {
        try {
            Color.parseColor(string)
        } catch (exc: IllegalArgumentException) {
            pref.edit().putString(colorKey, "#E92B6A").apply()
            Color.parseColor("#E92B6A")
        }
    }
}

fun Context.getSyncTimeStamp(prefKey: String = "config_data"): Long {
    val pref = getSharedPreferences(prefKey, Context.MODE_PRIVATE)
    // Returns 0 when no timestamp has been stored.
    return pref.getLong("cd_sync_timestamp", 0L)
}

fun Context.getAccentColor(prefKey: String = "config_data"): Int {
    return getConfigColor(prefKey, "mobileAppConfig_mainColor")
}

/**
 * Function form of Context.getAccentColor, for callers that pass the context as an argument.
 */
fun getAccentColor(context: Context): Int = context.getAccentColor()

fun Context.getPositiveColor(prefKey: String = "config_data"): Int {
    return getConfigColor(prefKey, "mobileAppConfig_positiveColor")
}

fun Context.getNegativeColor(prefKey: String = "config_data"): Int {
    return getConfigColor(prefKey, "mobileAppConfig_negativeColor")
}

fun Context.getAll(prefKey: String = "config_data"): Map<String, *> {
    val pref = getSharedPreferences(prefKey, Context.MODE_PRIVATE)
    return pref.all
}

fun Context.getStringParam(key: String, prefKey: String = "config_data"): String? {
    val pref = getSharedPreferences(prefKey, Context.MODE_PRIVATE)
    return pref.getString(key, null)
}

fun Context.getBooleanParam(key: String, prefKey: String = "config_data"): Boolean? {
    // toBoolean is true only for "true" in any letter case; a key with no value and no resource
    // reads as "EMPTY", which gives false.
    return getConfigString(key)?.toBoolean()
}

fun Context.openKeyboard(view: View) {
    // Unlike showKeyboard, exceptions here are not caught.
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
