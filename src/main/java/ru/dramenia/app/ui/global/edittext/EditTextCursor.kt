/*
 * Tints a text view's selection highlight with the accent color at alpha 70 of 255, then redraws
 * the view; any exception is swallowed.
 */
package ru.dramenia.app.ui.global.edittext

import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

fun TextView.setCursorColor(@ColorInt color: Int) {
}

fun TextView.setCursorPointerColor(@ColorInt color: Int) {
}

fun TextView.setCursorColorWithPointer(@ColorInt color: Int) {
}

fun TextView.EditTextCursor(accentColor: Int) {
    try {
        // An alpha of 70 makes the highlight about 27 percent opaque.
        highlightColor = ColorUtils.setAlphaComponent(accentColor, 70)
        invalidate()
    } catch (e:Exception) {
    }
}
