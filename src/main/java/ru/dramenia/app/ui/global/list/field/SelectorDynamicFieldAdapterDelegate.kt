/*
 * Shows SelectorDynamicField items in a mixed-type RecyclerView list and lets the user pick a
 * value from a popup of the field's options. The delegate claims positions holding that type and
 * binds each into a ViewHolder, which writes the hint, value and required-field styling. A chosen
 * option goes to valueChangeListener rather than into the input, whose text is set only in bind.
 */
package ru.dramenia.app.ui.global.list.field

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import kotlinx.android.synthetic.main.layout_dynamic_field_selector.view.*
import ru.dramenia.app.R
import ru.dramenia.app.domain.dynamicfield.SelectorDynamicField
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.ui.global.edittext.setAccentColor
import ru.dramenia.app.ui.global.edittext.setRequiredFieldColorListener
import ru.dramenia.app.ui.global.edittext.checkForEmpty as checkForEmptyField

class SelectorDynamicFieldAdapterDelegate(
        private val valueChangeListener: (SelectorDynamicField, String?) -> Unit
) : AdapterDelegate<List<Any>>() {
    /**
     * Items is a mixed list; only positions holding a SelectorDynamicField are bound by this
     * delegate.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
            items[position] is SelectorDynamicField

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            ViewHolder(parent.inflate(R.layout.layout_dynamic_field_selector))

    /**
     * Payloads are ignored, so every update rebinds the whole row.
     */
    override fun onBindViewHolder(
            items: List<Any>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: MutableList<Any>
    ) = (holder as ViewHolder).bind(items[position] as SelectorDynamicField)

    /**
     * Inner so the popup handler can reach the delegate's valueChangeListener.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private lateinit var item: SelectorDynamicField

        fun bind(item: SelectorDynamicField) {
            this.item = item
            with(itemView) {
                var name = item.name

                if (item.required) {
                    // The asterisk marks a required field in the hint, e.g. name "City" shows as
                    // "City*".
                    name += "*"

                    dynamicFieldInput.setRequiredFieldColorListener(
                            context,
                            dynamicFieldInputLayout,
                            context.getConfigString("label_field_not_filled")
                    )
                }

                dynamicFieldInputLayout.setAccentColor(context)

                dynamicFieldInputLayout.hint = name
                dynamicFieldInput.setText(item.value)

                // The empty check runs only when the item asks for errors, so untouched
                // required fields show no error on first bind. It reads the text just set.
                if (item.required && item.showError) {
                    checkForEmpty()
                }

                // Shows the field's options as a popup; the menu item id is the option index
                val listener = View.OnClickListener {
                    // Anchored to the row view, since this inside with refers to itemView.
                    val popup = PopupMenu(context, this)

                    // Menu ids are the option indices, so the click handler maps an id back
                    // through item.source.
                    item.source.forEachIndexed { index, s ->
                        popup.menu.add(0, index, 0, s)
                    }

                    popup.setOnMenuItemClickListener {
                        valueChangeListener(
                                item,
                                item.source.getOrNull(it.itemId)
                        )
                        true
                    }

                    popup.show()
                }

                // Both the input and its layout open the same popup, so a tap on either part of
                // the row works.
                dynamicFieldInput.setOnClickListener(listener)
                dynamicFieldInputLayout.setOnClickListener(listener)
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
