/*
 * Keeps the Toggle data in a list, but stores the selection only in each button view's isSelected
 * flag, finding a button by its toggle's id with findViewById. Clicks and setToggled both go
 * through setState, which clears any other selected button before selecting the new one. setState
 * notifies the listener only for clicks. showSelected is the one place that changes both the flag
 * and the filled background.
 */
package ru.dramenia.app.ui.global.widget.toggle

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.ui.global.selector.ToggleTextIconSelector
import ru.dramenia.app.ui.global.shape.ButtonRoundedAccent
import ru.dramenia.app.ui.global.shape.ButtonRoundedStrokeAccent

/**
 * Ряд кнопок-переключателей, из которых выбрана только одна
 *
 * The buttons share the row equally inside an accent outline. The selected one is filled with
 * the accent color and shows its title and icon in white; the others show them in the accent
 * color.
 */
class ToggleButtonLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val BUTTON_HEIGHT_DP = 40
        private const val BUTTON_PADDING_DP = 8
        private const val TEXT_SIZE_SP = 14f
    }

    /**
     * Lazy, but first read by the outline in init, so the accent color is fixed from construction
     * on.
     */
    private val accentColor by lazy { context.getAccentColor() }

    /**
     * Toggle ids have to be distinct: both the list lookup and findViewById stop at the first
     * match.
     */
    private val toggles = mutableListOf<Toggle>()

    private var onToggledListener: ((Toggle, Boolean) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        background = ButtonRoundedStrokeAccent(context, accentColor)
    }

    /**
     * Adds a button after the existing ones, not selected.
     */
    fun addToggle(toggle: Toggle) {
        toggles.add(toggle)
        val density = resources.displayMetrics.density
        val padding = (BUTTON_PADDING_DP * density).toInt()
        val button = TextView(context).apply {
            id = toggle.id
            text = toggle.title
            gravity = Gravity.CENTER
            maxLines = 1
            setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP)
            setPadding(padding, 0, padding, 0)
            compoundDrawablePadding = padding
            setCompoundDrawablesWithIntrinsicBounds(toggle.icon, null, null, null)
            setTextColor(ToggleTextIconSelector(context, accentColor))
            // The same state-based color list tints the icon, so the icon follows isSelected just
            // as the text does.
            TextViewCompat.setCompoundDrawableTintList(this, ToggleTextIconSelector(context, accentColor))
            isClickable = true
            setOnClickListener { onToggleClick(toggle) }
        }
        addView(button, LayoutParams(0, (BUTTON_HEIGHT_DP * density).toInt(), 1f))
        // A new button gets the unselected look at once, so it never starts out selected.
        showSelected(button, false)
    }

    /**
     * The listener hears every change the user makes: the newly selected button with true and
     * the one it replaces with false.
     */
    fun setOnToggledListener(listener: (toggle: Toggle, newState: Boolean) -> Unit) {
        onToggledListener = listener
    }

    /**
     * Selects or clears the button with this id without telling the listener. Selecting one
     * clears the others; an unknown id changes nothing.
     */
    fun setToggled(toggleId: Int, toggled: Boolean) {
        val toggle = toggles.firstOrNull { it.id == toggleId } ?: return
        setState(toggle, toggled, notify = false)
    }

    private fun onToggleClick(toggle: Toggle) {
        // A click on the selected button keeps it selected, so one button always stays chosen.
        if (isToggled(toggle)) return
        setState(toggle, true, notify = true)
    }

    private fun setState(toggle: Toggle, toggled: Boolean, notify: Boolean) {
        if (toggled) {
            // Example: with A selected and a click on B, the listener first gets (A, false) and
            // then (B, true).
            toggles.filter { it != toggle && isToggled(it) }.forEach { other ->
                findViewById<TextView>(other.id)?.let { showSelected(it, false) }
                if (notify) onToggledListener?.invoke(other, false)
            }
        }
        // Other buttons are cleared before this check. Asking to select a button that is already
        // selected still clears any other selection, and a request for the button's current state
        // then changes nothing more.
        if (isToggled(toggle) == toggled) return
        findViewById<TextView>(toggle.id)?.let { showSelected(it, toggled) }
        if (notify) onToggledListener?.invoke(toggle, toggled)
    }

    /**
     * A toggle whose view cannot be found counts as not selected.
     */
    private fun isToggled(toggle: Toggle): Boolean = findViewById<TextView>(toggle.id)?.isSelected == true

    private fun showSelected(button: TextView, selected: Boolean) {
        button.isSelected = selected
        // An unselected button has no background of its own, so the row's outline shows through.
        button.background = if (selected) ButtonRoundedAccent(context, accentColor) else null
    }
}
