/*
 * Colors Material text input layouts and flags required fields while they are empty. The three
 * preset functions pass a theme color and the shared inputHintColor to setColors, which builds a
 * focused and unfocused hint color list and sets the box stroke. setRequiredFieldColorListener
 * applies the accent preset and the error color, then clears any error. After that it runs
 * checkForEmpty on every focus change and on text insertions, and checkForEmpty shows or clears
 * the error through showError.
 */
package ru.dramenia.app.ui.global.edittext

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import ru.dramenia.app.R
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getNegativeColor
import ru.dramenia.app.extension.getPositiveColor

/**
 *  Задает цвет компоненту по умолчанию colorAccent
 **/
fun TextInputLayout.setAccentColor(context: Context) {
    setColors(context.getAccentColor(), ContextCompat.getColor(context, R.color.inputHintColor))
}

/**
 *  Задает цвет компоненту по умолчанию colorPositive
 **/
fun TextInputLayout.setPositiveColor(context: Context) {
    setColors(context.getPositiveColor(), ContextCompat.getColor(context, R.color.inputHintColor))
}

/**
 *  Задает цвет компоненту по умолчанию colorNegative
 **/
fun TextInputLayout.setNegativeColor(context: Context) {
    setColors(context.getNegativeColor(), ContextCompat.getColor(context, R.color.inputHintColor))
}

fun TextInputLayout.setColors(@ColorInt focusedColor: Int, @ColorInt unfocusedColor: Int) {
    // A negated state matches any state without focus, and ColorStateList takes the first matching
    // entry, so a focused field gets focusedColor.
    val states = arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf(-android.R.attr.state_focused))
    val colors = intArrayOf(focusedColor, unfocusedColor)
    defaultHintTextColor = ColorStateList(states, colors)
    // The box stroke gets only the focused color; the unfocused color reaches the hint alone.
    boxStrokeColor = focusedColor
}

fun TextInputEditText.setRequiredFieldColorListener(context: Context,
                                                    inputLayout: TextInputLayout,
                                                    errorMessage: String? = null) {

    inputLayout.setAccentColor(context)
    inputLayout.setErrorTextColor(ColorStateList.valueOf(context.getNegativeColor()))

    // The field starts with no error until the user focuses it or types.
    inputLayout.showError(null)

    // Runs when the field gains focus and when it loses focus.
    setOnFocusChangeListener { _, _ -> checkForEmpty(inputLayout, errorMessage) }

    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // count is the number of inserted characters. Deleting the last character gives 0, so
            // an emptied field shows its error only at the next focus change.
            if (count > 0) {
                checkForEmpty(inputLayout, errorMessage)
            }
        }
    })
}

fun TextInputEditText.checkForEmpty(inputLayout: TextInputLayout, errorMessage: String? = null) {
    // Whitespace-only text such as "  " counts as empty. With a null errorMessage an empty field
    // shows nothing.
    if (text.isNullOrBlank()) {
        inputLayout.showError(errorMessage)
    } else {
        // Turning error display off lets the layout drop the space it kept for the error line.
        inputLayout.isErrorEnabled = false
        inputLayout.showError(null)
    }
}

fun TextInputLayout.showError(errorMessage: String?) {
    error = errorMessage
}
