/*
 * Returns a color list that uses the accent color when checked and the grayE0 resource color when
 * unchecked; the negated attribute in the second set means not checked.
 */
package ru.dramenia.app.ui.global.selector

import android.content.Context
import android.content.res.ColorStateList

import androidx.core.content.ContextCompat

import ru.dramenia.app.R

fun ToggleSelector(context: Context, accentColor: Int): ColorStateList {
        return ColorStateList(arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)),
                intArrayOf(accentColor, ContextCompat.getColor(context, R.color.grayE0)))
}
