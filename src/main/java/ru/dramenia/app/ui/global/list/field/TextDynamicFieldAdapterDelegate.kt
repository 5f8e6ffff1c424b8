/*
 * Shows each TextDynamicField in a mixed item list as an editable text input and reports every
 * edit through valueChangeListener. The adapter picks this delegate by item type and inflates one
 * layout per holder. On each bind the holder fills the hint, text and cursor, then swaps in a new
 * text watcher. The holder keeps its current watcher between binds so that a recycled view stops
 * reporting to the item it showed before.
 */
package ru.dramenia.app.ui.global.list.field

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import ru.dramenia.app.R
import ru.dramenia.app.domain.dynamicfield.TextDynamicField
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.ui.global.edittext.DesignedInputLayout
import ru.dramenia.app.ui.global.edittext.EditTextCursor
import ru.dramenia.app.ui.global.edittext.setAccentColor
import ru.dramenia.app.ui.global.edittext.setRequiredFieldColorListener
import ru.dramenia.app.ui.global.edittext.checkForEmpty as checkTextForEmpty

/**
 * Класс для описания делегата адаптера списка текстовых полей
 */
class TextDynamicFieldAdapterDelegate(
    private val valueChangeListener: (field: TextDynamicField, value: String) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Claims a position only when the item there is a TextDynamicField; the adapter leaves other
     * item types in the same list to other delegates.
     */
    override fun isForViewType(items: List<Any>, position: Int) =
        items[position] is TextDynamicField

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.layout_dynamic_field_text))

    /**
     * Payloads are ignored, so every bind, partial or full, repeats the whole setup in
     * ViewHolder.bind.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as TextDynamicField)
    }

    inner class ViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Holds the watcher added by the last bind so that the next bind can remove it; it is null
         * before the first bind.
         */
        private var textWatcher: TextWatcher? = null

        init {
            view.findViewById<TextInputEditText>(R.id.dynamicFieldInput).let {
                // Runs once per holder rather than on every bind, because it uses only the context
                // and no item data.
                it.EditTextCursor(view.context.getAccentColor())
            }
        }

        /**
         * Связать данные с View
         */
        fun bind(item: TextDynamicField) {
            itemView.run {
                // A required field named "Phone" gets the hint "Phone*", while an optional field
                // keeps its name unchanged.
                var fieldName = item.name
                if (item.required) {
                    fieldName += "*"
                    findViewById<TextInputEditText>(R.id.dynamicFieldInput).setRequiredFieldColorListener(
                        context = context,
                        inputLayout = findViewById(R.id.dynamicFieldInputLayout),
                        errorMessage = context.getConfigString("label_field_not_filled")
                    )
                }

                findViewById<DesignedInputLayout>(R.id.dynamicFieldInputLayout).setAccentColor(context)

                findViewById<DesignedInputLayout>(R.id.dynamicFieldInputLayout).hint = fieldName

                findViewById<TextInputEditText>(R.id.dynamicFieldInput).apply {
                    // Removes the old watcher first, so the setText call below does not reach it
                    // and does not send the new value to the item shown before.
                    removeTextChangedListener(textWatcher)
                    setText(item.value)
                    // Puts the cursor after the last character; a null value gives position 0.
                    setSelection(item.value?.length ?: 0)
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
                            // Sends the whole current text on each change to the item captured by
                            // this bind, which is the field now shown.
                            valueChangeListener.invoke(item, s.toString())
                        }

                    }
                    // Added only after setText, so loading the stored value does not call
                    // valueChangeListener.
                    addTextChangedListener(textWatcher)
                }
                // The empty-field error is only shown when the item asks for it, so a field
                // that has not been touched yet shows no error. It reads the text just set.
                if (item.required && item.showError) {
                    checkForEmpty()
                }
            }
        }

        /**
         * Looks up the input and its layout by id on each call and passes them, with the
         * configured not-filled message, to the imported empty check.
         */
        fun checkForEmpty() {
            itemView.run {
                findViewById<TextInputEditText>(R.id.dynamicFieldInput).checkTextForEmpty(
                    inputLayout = findViewById(R.id.dynamicFieldInputLayout),
                    errorMessage = context.getConfigString("label_field_not_filled")
                )
            }
        }
    }
}
