/*
 * Builds a transparent rounded rectangle with a dashed accent outline. The last two setStroke
 * arguments are the dash length and the gap length, and both come from button_stroke_gap, so
 * dashes and gaps are equal in length.
 */
package ru.dramenia.app.ui.global.shape

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import ru.dramenia.app.R

fun ButtonRoundedGappedStrokeAccent(context: Context, accentColor: Int): Drawable {
        return GradientDrawable()
                .apply {
                        setColor(Color.TRANSPARENT)
                        // The stroke width is truncated to whole pixels, so 2.6 becomes 2, while
                        // the dash and gap lengths stay floats.
                        setStroke(
                                context.resources.getDimension(R.dimen.button_stroke_width).toInt(),
                                accentColor,
                                context.resources.getDimension(R.dimen.button_stroke_gap),
                                context.resources.getDimension(R.dimen.button_stroke_gap)
                        )

                        cornerRadius = context.resources.getDimension(R.dimen.corner_radius_default)
                }
}
