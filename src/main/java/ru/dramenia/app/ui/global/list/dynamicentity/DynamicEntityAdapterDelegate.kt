/*
 * Shows one saved DynamicEntity per row, with its name and optional description. Row taps and taps
 * on the bin go to two separate callbacks. Both listeners are set once per holder and read item at
 * tap time, so a recycled holder always reports the entity bound last.
 */
package ru.dramenia.app.ui.global.list.dynamicentity

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_dynamic_entity.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.dynamicentity.DynamicEntity
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.ui.global.IconKeys

/**
 * Saved dynamic entity of the user: its instance name (or the template's name) and description. A
 * tap opens it; the bin reports it for deletion, which the screen confirms first.
 */
class DynamicEntityAdapterDelegate(
    private val onDynamicEntityClick: (DynamicEntity) -> Unit,
    private val onDynamicEntityDeleteClick: (DynamicEntity) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * This is the same type check as DynamicEntitySelectionAdapterDelegate, so the row layout a
     * DynamicEntity gets depends on which of the two delegates the adapter registers.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is DynamicEntity

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_dynamic_entity))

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
         * Set in bind and read by both click listeners at tap time.
         */
        private lateinit var item: DynamicEntity

        init {
            view.setOnClickListener { onDynamicEntityClick(item) }
            view.dynamicEntityDelete.setOnClickListener { onDynamicEntityDeleteClick(item) }
            // The delete icon is the same for every row, so it is loaded once per holder.
            view.dynamicEntityDelete.loadIcon(IconKeys.Common.ACTION_DELETE)
        }

        fun bind(item: DynamicEntity) {
            this.item = item
            with(itemView) {
                // For example, an instanceName of null, "" or "  " falls back to name, while
                // "Home" is shown as it is.
                dynamicEntityName.text = item.instanceName?.takeIf { it.isNotBlank() } ?: item.name
                dynamicEntityDescription.showTextOrHide(item.description)
            }
        }
    }
}
