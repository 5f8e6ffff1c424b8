/*
 * Builds the unselected background that TimeSlotLayoutSelector uses: a transparent fill with an
 * accent outline and corner_radius_default corners. The outline width is button_stroke_width
 * truncated to whole pixels.
 */
package ru.dramenia.app.ui.global.shape

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import ru.dramenia.app.R

fun TimeSlotDefault(context: Context, accentColor: Int): Drawable {
        return GradientDrawable()
                .apply {
                        setColor(Color.TRANSPARENT)
                        setStroke(context.resources.getDimension(R.dimen.button_stroke_width).toInt(), accentColor)

                        cornerRadius = context.resources.getDimension(R.dimen.corner_radius_default)
                }
}
