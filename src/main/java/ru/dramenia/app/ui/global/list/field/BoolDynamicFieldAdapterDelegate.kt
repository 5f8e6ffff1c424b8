/*
 * Shows each BoolDynamicField in a mixed RecyclerView list as a switch, using the
 * adapter-delegates pattern. The delegate claims only positions holding a BoolDynamicField and
 * inflates the bool layout for them. Binding fills the switch from the field and sends every later
 * toggle, with the field, to the constructor callback.
 */
package ru.dramenia.app.ui.global.list.field

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import ru.dramenia.app.R
import ru.dramenia.app.domain.dynamicfield.BoolDynamicField
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.ui.global.selector.ToggleSelector
import ru.dramenia.app.ui.global.selector.ToggleTrackSelector

/**
 * The callback gets the field that was bound and the switch's new checked state.
 */
class BoolDynamicFieldAdapterDelegate(private val checkedChangeListener: (BoolDynamicField, Boolean) -> Unit) : AdapterDelegate<List<Any>>() {

    /**
     * onBindViewHolder casts without checking, so it relies on this test being the only way it is
     * reached.
     */
    override fun isForViewType(items: List<Any>, position: Int) = items[position] is BoolDynamicField

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            ViewHolder(parent.inflate(R.layout.layout_dynamic_field_bool))

    override fun onBindViewHolder(items: List<Any>,
                                  position: Int,
                                  holder: RecyclerView.ViewHolder,
                                  payloads: MutableList<Any>) {
        (holder as ViewHolder).bind(items[position] as BoolDynamicField)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: BoolDynamicField) {
            itemView.findViewById<SwitchCompat>(R.id.dynamicFieldName).apply {
                val title = item.name
                // A required field named "Sound" shows as "Sound*"; an optional one shows its name
                // as is.
                text = if (item.required) "$title*" else title
                setOnCheckedChangeListener(null) //detach the listener so restoring the state doesn't trigger it
                isChecked = item.value
                // The new listener holds the item bound now, so a recycled holder reports toggles
                // for its current field, not an earlier one.
                setOnCheckedChangeListener { _, checked -> checkedChangeListener(item, checked) }
                // The thumb and track tints are rebuilt from the accent color on every bind.
                thumbTintList = ToggleSelector(context, context.getAccentColor())
                trackTintList = ToggleTrackSelector(context, context.getAccentColor())
            }
        }
    }
}
