/*
 * Builds a transparent rounded rectangle with a solid accent outline, the undashed counterpart of
 * ButtonRoundedGappedStrokeAccent; the stroke width from button_stroke_width is truncated to whole
 * pixels.
 */
package ru.dramenia.app.ui.global.shape

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import ru.dramenia.app.R

fun ButtonRoundedStrokeAccent(context: Context, accentColor: Int): Drawable {
        return GradientDrawable()
                .apply {
                        setColor(Color.TRANSPARENT)
                        setStroke(context.resources.getDimension(R.dimen.button_stroke_width).toInt(), accentColor)

                        cornerRadius = context.resources.getDimension(R.dimen.corner_radius_default)
                }
}
