/*
 * Sets its colors in init, which runs after the TextInputLayout constructor has read the XML
 * attributes. These colors therefore replace any set in the layout file, and later calls may
 * change them again.
 */
package ru.dramenia.app.ui.global.edittext

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import com.google.android.material.textfield.TextInputLayout

import ru.dramenia.app.extension.getNegativeColor

/**
 * Поле ввода в оформлении приложения
 *
 * A [TextInputLayout] that starts in the app's colors: the hint and the outline in the accent
 * color while focused, errors in the negative color. Callers may recolor it afterwards with the
 * functions of TextInputColoring.
 */
class DesignedInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr) {

    init {
        setAccentColor(context)
        // ColorStateList.valueOf gives the error text the same color in every state.
        setErrorTextColor(ColorStateList.valueOf(context.getNegativeColor()))
    }
}
