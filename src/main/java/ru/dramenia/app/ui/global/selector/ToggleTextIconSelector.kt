/*
 * Returns a color list for text and icons that is white when selected and the accent color
 * otherwise, since the trailing empty state set catches all remaining states.
 */
package ru.dramenia.app.ui.global.selector

import android.content.Context
import android.content.res.ColorStateList

import androidx.core.content.ContextCompat

import ru.dramenia.app.R

fun ToggleTextIconSelector(context: Context, accentColor: Int): ColorStateList {
        return ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()), intArrayOf(ContextCompat.getColor(context, R.color.white), accentColor))
}
