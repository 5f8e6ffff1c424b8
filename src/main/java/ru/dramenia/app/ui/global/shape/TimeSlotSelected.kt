/*
 * Builds the filled accent rounded rectangle that TimeSlotLayoutSelector shows while a view is
 * selected, with corners taken from corner_radius_default.
 */
package ru.dramenia.app.ui.global.shape

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import ru.dramenia.app.R

fun TimeSlotSelected(context: Context, accentColor: Int): Drawable {
        return GradientDrawable()
                .apply {
                        setColor(accentColor)

                        cornerRadius = context.resources.getDimension(R.dimen.corner_radius_default)
                }
}
