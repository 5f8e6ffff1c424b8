/*
 * Outlines a rectangle in the accent color without setting a fill color. The corner radius reuses
 * the line_spacing_extra dimension, and the stroke width is truncated to whole pixels, so 1.5
 * becomes 1.
 */
package ru.dramenia.app.ui.global.shape

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import ru.dramenia.app.R

fun BasketItemSetupModifiers(context: Context, accentColor: Int): Drawable {
        return GradientDrawable()
                .apply {
                        setStroke(context.resources.getDimension(R.dimen.button_stroke_width).toInt(), accentColor)

                        cornerRadius = context.resources.getDimension(R.dimen.line_spacing_extra)
                }
}
