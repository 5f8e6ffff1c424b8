/*
 * Shows an IntStepperDynamicField as its name and current value between decrease and increase
 * buttons. Each button reports the field bound last. The holder never changes the value itself, so
 * the number on screen changes only when the list rebinds with a new field.
 */
package ru.dramenia.app.ui.global.list.field

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_dynamic_field_stepper.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.dynamicfield.IntStepperDynamicField
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.ui.global.IconKeys

/**
 * Delegate for whole-number fields changed by minus/plus buttons. The delegate only reports the
 * taps; the new value comes back with the next bind.
 */
class IntStepperDynamicFieldAdapterDelegate(
    private val increaseClickListener: (IntStepperDynamicField) -> Unit,
    private val decreaseClickListener: (IntStepperDynamicField) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * This delegate takes every row whose item is an IntStepperDynamicField.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is IntStepperDynamicField

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_dynamic_field_stepper))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = (holder as ViewHolder).bind(items[position] as IntStepperDynamicField)

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        // Set in bind and read by both button listeners at tap time.
        private lateinit var item: IntStepperDynamicField

        init {
            // Both icons are the same for every row, so they are loaded once per holder.
            view.dynamicFieldStepperDecrease.loadIcon(IconKeys.Catalog.DECREASE)
            view.dynamicFieldStepperIncrease.loadIcon(IconKeys.Catalog.INCREASE)
            view.dynamicFieldStepperDecrease.setOnClickListener { decreaseClickListener(item) }
            view.dynamicFieldStepperIncrease.setOnClickListener { increaseClickListener(item) }
        }

        fun bind(item: IntStepperDynamicField) {
            this.item = item
            with(itemView) {
                // Required fields get an asterisk after the name, as in the other field delegates.
                dynamicFieldStepperName.text = if (item.required) "${item.name}*" else item.name
                // The value is shown as it is; for example, 3 becomes "3". No minimum or maximum
                // is enforced here.
                dynamicFieldStepperValue.text = item.value.toString()
            }
        }
    }
}
