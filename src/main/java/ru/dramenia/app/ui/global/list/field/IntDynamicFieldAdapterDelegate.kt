/*
 * Shows an IntDynamicField as a text input whose hint is the field name, with an asterisk added
 * when the field is required. The ViewHolder keeps the TextWatcher of the item it currently shows.
 * On each rebind it detaches that watcher before loading the new value, then attaches a fresh
 * watcher for the new item. Every edit is passed up as the raw input string.
 */
package ru.dramenia.app.ui.global.list.field

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.layout_dynamic_field_int.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.dynamicfield.IntDynamicField
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.ui.global.edittext.EditTextCursor
import ru.dramenia.app.ui.global.edittext.checkForEmpty
import ru.dramenia.app.ui.global.edittext.setAccentColor
import ru.dramenia.app.ui.global.edittext.setRequiredFieldColorListener

class IntDynamicFieldAdapterDelegate constructor(
		private val valueChangeListener: (IntDynamicField, String) -> Unit
) : AdapterDelegate<List<Any>>() {

	override fun isForViewType(items: List<Any>, position: Int): Boolean =
			items[position] is IntDynamicField

	override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
			ViewHolder(
					parent.inflate(R.layout.layout_dynamic_field_int)
			)

	override fun onBindViewHolder(
			items: List<Any>,
			position: Int,
			holder: RecyclerView.ViewHolder,
			payloads: List<Any>
	) {
		(holder as ViewHolder).bind(
				items[position] as IntDynamicField
		)
	}

	inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

		/**
		 * Watcher for the currently bound item, kept so it can be removed when the holder is
		 * reused.
		 */
		private var textWatcher: TextWatcher? = null

		init {
			// Cursor tinting is applied once per holder, not on every bind.
			view.dynamicFieldInput.EditTextCursor(view.context.getAccentColor())
		}

		fun bind(item: IntDynamicField) {
			var mutableHint = item.name
			// Required fields get an asterisk on the hint and a listener that colours the field,
			// using the not-filled message.
			if (item.required) {
				mutableHint += "*"
				itemView.dynamicFieldInput.setRequiredFieldColorListener(
						itemView.context,
						itemView.dynamicFieldInputLayout,
						itemView.context.getConfigString("label_field_not_filled")
				)
			}
			itemView.dynamicFieldInputLayout.setAccentColor(itemView.context)
			itemView.dynamicFieldInputLayout.hint = mutableHint
			with(itemView.dynamicFieldInput) {
				// The old watcher must be detached before setText; otherwise setting the new text
				// would fire the previous item's watcher and report this value against the wrong
				// field.
				removeTextChangedListener(textWatcher)
				setText(item.value)
				// Puts the cursor at the end of the value; a null value gives position 0.
				setSelection(item.value?.length ?: 0)
				textWatcher = object : TextWatcher {
					override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
						// Reports every change as the raw string, including an empty one; nothing
						// here parses it as a number.
						valueChangeListener(item, s.toString())
					}

					override fun afterTextChanged(s: Editable?) {
					}

					override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
					}
				}
				addTextChangedListener(textWatcher)
			}
			// The empty-field error is shown on bind only when the item is both required and
			// flagged with showError.
			if (item.required && item.showError) {
				checkForEmpty()
			}
		}

		/**
		 * Checks for empty input through the edit-text extension, using the same not-filled
		 * message as the required-field listener.
		 */
		fun checkForEmpty() {
			itemView.dynamicFieldInput.checkForEmpty(
					itemView.dynamicFieldInputLayout,
					itemView.context.getConfigString("label_field_not_filled")
			)
		}
	}
}
