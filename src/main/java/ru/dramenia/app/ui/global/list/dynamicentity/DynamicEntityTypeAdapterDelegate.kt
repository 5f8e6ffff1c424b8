/*
 * Shows a DynamicEntityType as a header row with its icon, name, description and an arrow. A tap
 * reports the type. This delegate never toggles isExpanded itself; the arrow turns only when the
 * list rebinds with the new state. The click listener is set once per holder and reads item at tap
 * time.
 */
package ru.dramenia.app.ui.global.list.dynamicentity

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_dynamic_entity_type.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.dynamicentity.DynamicEntityType
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.ui.global.IconKeys

/**
 * Header of a dynamic entity type: icon, name, description and an arrow pointing up while the
 * type is expanded. A tap reports the type, whose entities the screen then shows or hides.
 */
class DynamicEntityTypeAdapterDelegate(
    private val onDynamicEntityTypeClick: (DynamicEntityType) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * This delegate takes every row whose item is a DynamicEntityType.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is DynamicEntityType

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_dynamic_entity_type))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as DynamicEntityType)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Set in bind and read by the click listener at tap time.
         */
        private lateinit var item: DynamicEntityType

        init {
            view.setOnClickListener { onDynamicEntityTypeClick(item) }
            // The arrow icon is the same for every row and is loaded once; bind only rotates it.
            view.dynamicEntityTypeArrow.loadIcon(IconKeys.Navigation.BOTTOM)
        }

        fun bind(item: DynamicEntityType) {
            this.item = item
            with(itemView) {
                dynamicEntityTypeIcon.loadIcon(item.icon)
                dynamicEntityTypeName.text = item.name
                dynamicEntityTypeDescription.showTextOrHide(item.description)
                // rotation is set as an absolute value, so recycled holders never build up turns.
                // For example, an expanded type gets 180f and the arrow points up, while a
                // collapsed one gets 0f and keeps the loaded downward icon.
                dynamicEntityTypeArrow.rotation = if (item.isExpanded) 180f else 0f
            }
        }
    }
}
