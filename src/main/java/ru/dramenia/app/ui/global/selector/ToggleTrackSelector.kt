/*
 * Returns a track color list. Checked uses the accent color with its alpha replaced by 70 of 255,
 * so 0xFF6200EE becomes 0x466200EE; unchecked uses gray88.
 */
package ru.dramenia.app.ui.global.selector

import android.content.Context
import android.content.res.ColorStateList

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import ru.dramenia.app.R

fun ToggleTrackSelector(context: Context, accentColor: Int): ColorStateList {
        return ColorStateList(arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)),
                intArrayOf(ColorUtils.setAlphaComponent(accentColor, 70), ContextCompat.getColor(context, R.color.gray88)))
}
