/*
 * Builds a background whose accent rectangle is covered by a white rectangle inset 2 pixels from
 * the bottom, so only a 2-pixel accent line shows.
 */
package ru.dramenia.app.ui.global.layer_list

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable

import androidx.annotation.ColorInt

/**
 * Возвращает фон с нижней границей из цвета colorAccent
 **/
fun BottomLineAccentBackground(@ColorInt accentColor: Int): LayerDrawable {
    val top = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(accentColor)
    }

    val bottom = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(Color.WHITE)
    }

    val inset = InsetDrawable(bottom, 0, 0, 0, 2)
    // Later layers draw on top, so the white layer must come second or it would be hidden.
    return LayerDrawable(arrayOf<Drawable>(top, inset))
}
