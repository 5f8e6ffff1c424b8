/*
 * Tints bottom navigation items and floating action buttons with the accent colour from
 * getAccentColor. Each call reads the preference again, so a later call picks up an updated
 * colour.
 */
package ru.dramenia.app.extension

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ru.dramenia.app.R

fun BottomNavigationView.setColorView() {
    // States are matched in order: checked items get the accent colour, and all others
    // (-state_checked) get grey.
    val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked))

    val colors = intArrayOf(
            context.getAccentColor(),

            ContextCompat.getColor(context, R.color.grayA5))

    val iconList = ColorStateList(states, colors)
    itemTextColor = iconList
    itemIconTintList = iconList
}

fun FloatingActionButton.setColorView() {
    val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked))

    // Both states get the accent colour, so the button's tint does not depend on its checked
    // state.
    val colors = intArrayOf(
            context.getAccentColor(),
            context.getAccentColor())

    backgroundTintList = ColorStateList(states, colors)
}
