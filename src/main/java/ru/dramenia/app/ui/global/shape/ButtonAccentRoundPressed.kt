/*
 * Builds the same filled accent shape with corner_radius_round corners as
 * ButtonAccentRoundDefault; ButtonAccentRoundBackground uses it as the pressed entry below API 21.
 */
package ru.dramenia.app.ui.global.shape

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import ru.dramenia.app.R

fun ButtonAccentRoundPressed(context: Context, accentColor: Int): Drawable {
        return GradientDrawable()
                .apply {
                        setColor(accentColor)

                        cornerRadius = context.resources.getDimension(R.dimen.corner_radius_round)
                }
}
