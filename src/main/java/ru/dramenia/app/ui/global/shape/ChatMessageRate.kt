/*
 * Builds an accent outline with corner_radius_default corners. Unlike ButtonRoundedStrokeAccent,
 * it sets no fill color, and the stroke width dimension is truncated to an Int.
 */
package ru.dramenia.app.ui.global.shape

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import ru.dramenia.app.R

fun ChatMessageRate(context: Context, accentColor: Int): Drawable {
        return GradientDrawable()
                .apply {
                        setStroke(context.resources.getDimension(R.dimen.button_stroke_width).toInt(), accentColor)

                        cornerRadius = context.resources.getDimension(R.dimen.corner_radius_default)
                }
}
