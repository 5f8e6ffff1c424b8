/*
 * Builds a filled shape with corner_radius_round corners in whatever rating color the caller
 * passes, rather than in an accent color.
 */
package ru.dramenia.app.ui.global.shape

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import ru.dramenia.app.R

fun RatingScaleColor(context: Context, ratingColor: Int): Drawable {
        return GradientDrawable()
                .apply {
                        setColor(ratingColor)

                        cornerRadius = context.resources.getDimension(R.dimen.corner_radius_round)
                }
}
