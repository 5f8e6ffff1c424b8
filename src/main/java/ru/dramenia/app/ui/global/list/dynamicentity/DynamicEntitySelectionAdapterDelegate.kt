/*
 * Shows one DynamicEntity template per row with its icon, name and description, and reports the
 * template when the row is tapped. The click listener is set once per holder and reads item at tap
 * time, so a recycled holder reports the template bound last.
 */
package ru.dramenia.app.ui.global.list.dynamicentity

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_dynamic_entity_selection.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.dynamicentity.DynamicEntity
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.showTextOrHide

/**
 * Dynamic entity template to create an entity from: icon, name and description. A tap reports the
 * template.
 */
class DynamicEntitySelectionAdapterDelegate(
    private val clickListener: (DynamicEntity) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * This is the same type check as DynamicEntityAdapterDelegate, so only the delegate the
     * adapter registers decides how a DynamicEntity is drawn.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is DynamicEntity

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_dynamic_entity_selection))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as DynamicEntity)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Set in bind and read by the click listener at tap time.
         */
        private lateinit var item: DynamicEntity

        init {
            view.setOnClickListener { clickListener(item) }
        }

        fun bind(item: DynamicEntity) {
            this.item = item
            with(itemView) {
                // Each template has its own icon, so the icon is loaded on every bind rather than
                // once in init.
                dynamicEntitySelectionIcon.loadIcon(item.icon)
                // Only the template's name is shown, with no instanceName fallback as in the
                // saved-entity row.
                dynamicEntitySelectionName.text = item.name
                dynamicEntitySelectionDescription.showTextOrHide(item.description)
            }
        }
    }
}
