/*
 * Holds a bottom navigation icon as either a drawable resource id or a ready Drawable and resolves
 * it against a context; an id of 0 means the Drawable is used.
 */
package ru.dramenia.app.ui.global.widget.bottomview

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

class BottomNavigationButton {
  private var drawableRes: Int = 0
  private var drawable: Drawable? = null

  constructor(resourceRes: Int) {
    drawableRes = resourceRes
  }

  constructor(drawable: Drawable) {
    this.drawable = drawable
  }

  fun getDrawable(context: Context): Drawable? {
    // A non-zero id wins: the AppCompat lookup runs first, and ContextCompat is used if it throws
    // NotFoundException.
    return when (drawableRes) {
      0 -> drawable
      else ->
        try {
          AppCompatResources.getDrawable(context, drawableRes)
        } catch (e: Resources.NotFoundException) {
          ContextCompat.getDrawable(context, drawableRes)
        }
    }
  }

  fun setDrawable(drawableRes: Int) {
    this.drawableRes = drawableRes
    // Each setter clears the other source so that the zero check picks correctly.
    this.drawable = null
  }

  fun setDrawable(drawable: Drawable) {
    this.drawable = drawable
    this.drawableRes = 0
  }
}
