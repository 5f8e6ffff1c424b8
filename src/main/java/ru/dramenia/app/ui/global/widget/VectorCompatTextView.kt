/*
 * Reads four optional drawable references and an optional tint from the view's styled attributes,
 * loads each through AppCompatResources, tints them when a tint is given, and sets them as
 * relative compound drawables. All of this runs once in the constructor, so the attributes take
 * effect only at inflation.
 */
package ru.dramenia.app.ui.global.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.DrawableCompat

import ru.dramenia.app.R

/**
 * Текст с картинками по краям, которые могут быть векторными
 *
 * The drawables come from the vectorDrawableStart/Top/End/Bottom attributes and are loaded
 * through AppCompat, so vector drawables work on every API level; vectorDrawableTint colors them
 * all. Without these attributes it is a plain text view.
 */
class VectorCompatTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // defStyleAttr is passed through, so a style that the theme gives text views can also
        // supply these attributes.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VectorCompatTextView, defStyleAttr, 0)
        // hasValue tells an unset tint from an explicit one; otherwise getColor's fallback of 0
        // would be applied to every drawable as a real tint color.
        val hasTint = typedArray.hasValue(R.styleable.VectorCompatTextView_vectorDrawableTint)
        val tint = typedArray.getColor(R.styleable.VectorCompatTextView_vectorDrawableTint, 0)

        // Local helper that reads from typedArray, so every call has to happen before recycle()
        // below. It returns null both when the attribute is absent and when the resource yields no
        // drawable.
        fun load(index: Int): Drawable? {
            val resId = typedArray.getResourceId(index, 0)
            if (resId == 0) return null
            val drawable = AppCompatResources.getDrawable(context, resId) ?: return null
            // The drawable is wrapped and mutated so the tint does not reach other users of the
            // same resource.
            return if (hasTint) DrawableCompat.wrap(drawable).mutate().also { DrawableCompat.setTint(it, tint) } else drawable
        }

        val start = load(R.styleable.VectorCompatTextView_vectorDrawableStart)
        val top = load(R.styleable.VectorCompatTextView_vectorDrawableTop)
        val end = load(R.styleable.VectorCompatTextView_vectorDrawableEnd)
        val bottom = load(R.styleable.VectorCompatTextView_vectorDrawableBottom)
        typedArray.recycle()

        // Drawables set with the android: attributes stay where no vector one is given.
        if (start != null || top != null || end != null || bottom != null) {
            // compoundDrawablesRelative holds start, top, end and bottom in that order, which
            // matches the indexes used below. With intrinsic bounds each drawable keeps its own
            // size.
            val current = compoundDrawablesRelative
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                start ?: current[0],
                top ?: current[1],
                end ?: current[2],
                bottom ?: current[3]
            )
        }
    }
}
