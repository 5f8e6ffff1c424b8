/*
 * Builds a pressable round accent background. On API 21 and up, a RippleDrawable draws the ripple
 * resource color over a round accent shape. On older devices, a StateListDrawable holds the
 * default and pressed round shapes instead.
 */
package ru.dramenia.app.ui.global.ripple

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build

import androidx.core.content.ContextCompat

import ru.dramenia.app.R
import ru.dramenia.app.ui.global.shape.ButtonAccentRoundDefault
import ru.dramenia.app.ui.global.shape.ButtonAccentRoundPressed

fun ButtonAccentRoundBackground(context: Context, accentColor: Int): Drawable {
        val rippleColor: ColorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ripple))

        return if (Build.VERSION.SDK_INT >= 21) {
                // The third argument is the mask, so the ripple is clipped to the same rounded
                // outline as the content.
                RippleDrawable(rippleColor, ButtonAccentRoundDefault(context, accentColor), ButtonAccentRoundDefault(context, accentColor))
        }
        else {
                val background: StateListDrawable = StateListDrawable()

                background.addState(intArrayOf(), ButtonAccentRoundDefault(context, accentColor))
                background.addState(intArrayOf(android.R.attr.state_pressed),ButtonAccentRoundPressed(context, accentColor))

                background
        }
}
