/*
 * Tints drawables and loads them from styled attributes. Forced tinting puts a colour filter
 * straight onto the given drawable, while the default path tints a mutated wrapper so that other
 * users of the same drawable state keep their colour.
 */
package ru.dramenia.app.extension

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable.getTintDrawable(color: Int, forceTint: Boolean = false) : Drawable {
    if (forceTint) {
        this.clearColorFilter()
        this.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        this.invalidateSelf()
        return this
    } else {
        // mutate() gives the wrapper its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        val wrappedDrawable = DrawableCompat.wrap(this).mutate()
        DrawableCompat.setTint(wrappedDrawable, color)
        return wrappedDrawable
    }
}

fun Context.getDrawableFromResource(
    array: TypedArray,
    styleableIndexId: Int
): Drawable? {
    // 0 is the fallback when the attribute is unset or not a resource, and it yields null instead
    // of a lookup.
    val drawableResId = array.getResourceId(styleableIndexId, 0)
    return if (drawableResId == 0) null else AppCompatResources.getDrawable(this, drawableResId)
}
