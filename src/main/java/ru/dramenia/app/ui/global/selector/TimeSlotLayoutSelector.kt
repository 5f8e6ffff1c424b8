/*
 * Builds a background that shows the filled TimeSlotSelected shape while the view is selected and
 * the outlined TimeSlotDefault shape otherwise, both drawn in the given accent color.
 */
package ru.dramenia.app.ui.global.selector

import android.content.Context
import android.graphics.drawable.StateListDrawable

import ru.dramenia.app.ui.global.shape.TimeSlotDefault
import ru.dramenia.app.ui.global.shape.TimeSlotSelected

fun TimeSlotLayoutSelector(context: Context, accentColor: Int): StateListDrawable {
        val layout: StateListDrawable = StateListDrawable()

        // The first matching state wins, so the catch-all state goes last
        layout.addState(intArrayOf(android.R.attr.state_selected),TimeSlotSelected(context, accentColor))
        layout.addState(intArrayOf(), TimeSlotDefault(context, accentColor))

        return layout
}
