/*
 * Builds a filled accent shape with corner_radius_round corners; ButtonAccentRoundBackground uses
 * fresh instances as the ripple content, the ripple mask and the default state entry.
 */
package ru.dramenia.app.ui.global.shape

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import ru.dramenia.app.R

fun ButtonAccentRoundDefault(context: Context, accentColor: Int): Drawable {
        return GradientDrawable()
                .apply {
                        setColor(accentColor)

                        cornerRadius = context.resources.getDimension(R.dimen.corner_radius_round)
                }
}
