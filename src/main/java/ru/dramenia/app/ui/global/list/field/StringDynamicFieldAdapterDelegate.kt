/*
 * Shows StringDynamicField items in a mixed-type RecyclerView list as editable text fields and
 * reports each edit through valueChangeListener. Each ViewHolder keeps the TextWatcher attached
 * during its last bind; bind removes it, writes the item's value, then attaches a fresh watcher
 * that captures the new item. That order keeps text written by bind out of the callback and stops
 * a recycled row from reporting edits against the item it showed before.
 */
package ru.dramenia.app.ui.global.list.field

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import kotlinx.android.synthetic.main.layout_dynamic_field_string.view.*
import ru.dramenia.app.R
import ru.dramenia.app.domain.dynamicfield.StringDynamicField
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.ui.global.edittext.EditTextCursor
import ru.dramenia.app.ui.global.edittext.setAccentColor
import ru.dramenia.app.ui.global.edittext.setRequiredFieldColorListener
import ru.dramenia.app.ui.global.edittext.checkForEmpty as checkForEmptyField

class StringDynamicFieldAdapterDelegate(
        private val valueChangeListener: (StringDynamicField, String) -> Unit
) : AdapterDelegate<List<Any>>() {
    /**
     * Only positions holding a StringDynamicField in the mixed list are bound here.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
            items[position] is StringDynamicField

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            ViewHolder(parent.inflate(R.layout.layout_dynamic_field_string))

    /**
     * Payloads are ignored, so every update rebinds the row and replaces its watcher.
     */
    override fun onBindViewHolder(
            items: List<Any>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: MutableList<Any>
    ) = (holder as ViewHolder).bind(items[position] as StringDynamicField)

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The watcher from the last bind, kept so the next bind can detach it; null before the
        // first bind.
        private var textWatcher: TextWatcher? = null

        // Cursor colour is set once per holder, since the view is reused across binds.
        init {
            view.dynamicFieldInput.EditTextCursor(view.context.getAccentColor())
        }

        fun bind(item: StringDynamicField) {
            with(itemView) {
                var name = item.name

                if (item.required) {
                    // The asterisk marks a required field in the hint, e.g. "Email" becomes
                    // "Email*".
                    name += "*"

                    dynamicFieldInput.setRequiredFieldColorListener(
                            context,
                            dynamicFieldInputLayout,
                            context.getConfigString("label_field_not_filled")
                    )
                }

                dynamicFieldInputLayout.setAccentColor(context)

                dynamicFieldInputLayout.hint = name

                // Detach the previous watcher so setting the text isn't reported as a change
                dynamicFieldInput.removeTextChangedListener(textWatcher)
                dynamicFieldInput.setText(item.value)
                // Puts the cursor after the last character; a null value gives position 0.
                dynamicFieldInput.setSelection(item.value?.length ?: 0)

                // The empty check runs only when the item asks for errors, so untouched
                // required fields show no error on first bind. It reads the text just set.
                if (item.required && item.showError) {
                    checkForEmpty()
                }

                // Built on each bind so it closes over the item bound this time.
                textWatcher = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                    }

                    override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                    ) {
                    }

                    override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                    ) {
                        // Sends the whole current text on every change, not just the changed
                        // range.
                        valueChangeListener(item, s.toString())
                    }
                }

                // Attached only after setText, so the value written above isn't reported back as
                // an edit.
                dynamicFieldInput.addTextChangedListener(textWatcher)
            }
        }

        fun checkForEmpty() {
            with(itemView) {
                dynamicFieldInput.checkForEmptyField(
                        dynamicFieldInputLayout,
                        context.getConfigString("label_field_not_filled")
                )
            }
        }
    }
}
