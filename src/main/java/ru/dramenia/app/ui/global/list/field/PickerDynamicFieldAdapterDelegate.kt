/*
 * The base class behind the date and date-time field delegates. It shows the field's Date through
 * a read-only input, formatted by the format function each subclass passes in. Taps report the
 * field so that a picker can be opened, and the chosen value arrives as a new field on the next
 * bind. Required fields get an asterisk and an empty-value colour listener, and they show the
 * not-filled error only when the field's showError is set.
 */
package ru.dramenia.app.ui.global.list.field

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.Date

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.layout_dynamic_field_selector.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.dynamicfield.DynamicField
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.ui.global.edittext.setAccentColor
import ru.dramenia.app.ui.global.edittext.setRequiredFieldColorListener
import ru.dramenia.app.ui.global.edittext.checkForEmpty as checkForEmptyField

/**
 * Shared by the date, time and date-time field delegates: a read-only input showing the value
 * as format writes it. A tap is reported through selectionClickListener, which opens the picker;
 * the chosen value comes back with the next bind.
 */
abstract class PickerDynamicFieldAdapterDelegate<F : DynamicField<Date?>>(
    private val fieldClass: Class<F>,
    private val selectionClickListener: (F) -> Unit,
    private val format: (Date) -> String?
) : AdapterDelegate<List<Any>>() {

    /**
     * F is erased at runtime, so fieldClass tells the subclasses apart. For example, only
     * DateDynamicFieldAdapterDelegate accepts a DateDynamicField.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        fieldClass.isInstance(items[position])

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.layout_dynamic_field_selector))

    /**
     * fieldClass.cast cannot fail here, because isForViewType has already checked the same class.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = (holder as PickerDynamicFieldAdapterDelegate<F>.ViewHolder).bind(fieldClass.cast(items[position]))

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        // Set in bind and read by both click listeners at tap time.
        private lateinit var item: F

        // Both the input and its layout open the picker, so taps anywhere on the field reach it.
        init {
            view.dynamicFieldInput.setOnClickListener { selectionClickListener(item) }
            view.dynamicFieldInputLayout.setOnClickListener { selectionClickListener(item) }
        }

        fun bind(item: F) {
            this.item = item
            with(itemView) {
                var name = item.name

                // Required fields get an asterisk and a listener that colours the layout while the
                // input is empty; the error itself shows only when the item asks for it.
                if (item.required) {
                    name += "*"

                    // The listener is set on every bind of a required field and uses the
                    // configured "field not filled" text.
                    dynamicFieldInput.setRequiredFieldColorListener(
                        context,
                        dynamicFieldInputLayout,
                        context.getConfigString("label_field_not_filled")
                    )
                }

                // The accent colour is applied on every bind, whether or not the field is
                // required.
                dynamicFieldInputLayout.setAccentColor(context)
                dynamicFieldInputLayout.hint = name
                // A null value, or a format result of null, leaves the input empty.
                dynamicFieldInput.setText(item.value?.let(format))

                // The error shows only when the field is both required and flagged with showError.
                if (item.required && item.showError) {
                    checkForEmpty()
                }
            }
        }

        // Marks the layout with the "field not filled" text when no value is set.
        fun checkForEmpty() {
            with(itemView) {
                // This calls the imported edittext helper, which is renamed on import so it does
                // not clash with this method's own name.
                dynamicFieldInput.checkForEmptyField(
                    dynamicFieldInputLayout,
                    context.getConfigString("label_field_not_filled")
                )
            }
        }
    }
}
