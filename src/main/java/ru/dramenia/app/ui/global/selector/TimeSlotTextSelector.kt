/*
 * Returns a color list that is white while selected and the accent color in every other state,
 * because the empty second state set matches anything.
 */
package ru.dramenia.app.ui.global.selector

import android.content.Context
import android.content.res.ColorStateList

import androidx.core.content.ContextCompat

import ru.dramenia.app.R

fun TimeSlotTextSelector(context: Context, accentColor: Int): ColorStateList {
        return ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()), intArrayOf(ContextCompat.getColor(context, R.color.white), accentColor))
}
