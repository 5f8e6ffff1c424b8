/*
 * Builds a filled accent shape with corner_radius_round corners; it stays the default
 * GradientDrawable rectangle with rounded corners rather than an oval.
 */
package ru.dramenia.app.ui.global.shape

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import ru.dramenia.app.R

fun BottomNavigationNotification(context: Context, accentColor: Int): Drawable {
        return GradientDrawable()
                .apply {
                        setColor(accentColor)

                        cornerRadius = context.resources.getDimension(R.dimen.corner_radius_round)
                }
}
