/*
 * Attaches one TextWatcher at a time to the searchInput field and forwards the field's whole text
 * after each edit. setValueChangeListener replaces any earlier watcher, and release removes it.
 */
package ru.dramenia.app.ui.global.widget.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout

import ru.dramenia.app.R

/**
 * A search field row: its layout holds the EditText with id searchInput, whose typed text is
 * reported to the value change listener until release().
 */
class SearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var watcher: TextWatcher? = null

    /**
     * Looked up on every access, so the searchInput child must exist whenever a listener is set or
     * released.
     */
    private val input: EditText
        get() = findViewById(R.id.searchInput)

    fun setValueChangeListener(listener: (String) -> Unit) {
        // Removing the previous watcher first keeps repeated calls from stacking watchers that
        // would each report every change.
        release()
        watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                listener(s?.toString() ?: "")
            }
        }.also { input.addTextChangedListener(it) }
    }

    /**
     * Detaches the listener, so a screen being destroyed gets no more calls.
     */
    fun release() {
        watcher?.let { input.removeTextChangedListener(it) }
        watcher = null
    }
}
