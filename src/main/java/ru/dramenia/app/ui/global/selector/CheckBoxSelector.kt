/*
 * Returns a color list that gives the accent color to both checked and unchecked states, so the
 * tint never changes; the context parameter is unused.
 */
package ru.dramenia.app.ui.global.selector

import android.content.Context
import android.content.res.ColorStateList

fun CheckBoxSelector(@Suppress("UNUSED_PARAMETER") context: Context, accentColor: Int): ColorStateList {
        return ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)),
                intArrayOf(accentColor, accentColor)
        )
}
