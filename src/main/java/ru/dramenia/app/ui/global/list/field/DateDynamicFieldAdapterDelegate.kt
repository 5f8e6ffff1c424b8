package ru.dramenia.app.ui.global.list.field

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.layout_dynamic_field_selector.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.dynamicfield.DateDynamicField
import ru.dramenia.app.extension.asDateString
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.ui.global.edittext.setAccentColor
import ru.dramenia.app.ui.global.edittext.setRequiredFieldColorListener
import ru.dramenia.app.ui.global.edittext.checkForEmpty as checkForEmptyField

/**
 * Delegate for date fields: a read-only input showing the value. A tap is reported through
 * selectionClickListener, which opens the picker; the chosen value comes back with the next bind.
 */
class DateDynamicFieldAdapterDelegate(
    private val selectionClickListener: (DateDynamicField) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is DateDynamicField

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.layout_dynamic_field_selector))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = (holder as ViewHolder).bind(items[position] as DateDynamicField)

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: DateDynamicField

        // Both the input and its layout open the picker, so taps anywhere on the field reach it.
        init {
            view.dynamicFieldInput.setOnClickListener { selectionClickListener(item) }
            view.dynamicFieldInputLayout.setOnClickListener { selectionClickListener(item) }
        }

        fun bind(item: DateDynamicField) {
            this.item = item
            with(itemView) {
                var name = item.name

                // Required fields get an asterisk and a listener that colours the layout while the
                // input is empty; the error itself shows only when the item asks for it.
                if (item.required) {
                    name += "*"

                    dynamicFieldInput.setRequiredFieldColorListener(
                        context,
                        dynamicFieldInputLayout,
                        context.getConfigString("label_field_not_filled")
                    )
                }

                dynamicFieldInputLayout.setAccentColor(context)
                dynamicFieldInputLayout.hint = name
                dynamicFieldInput.setText(item.value?.asDateString())

                if (item.required && item.showError) {
                    checkForEmpty()
                }
            }
        }

        // Marks the layout with the "field not filled" text when no value is set.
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
