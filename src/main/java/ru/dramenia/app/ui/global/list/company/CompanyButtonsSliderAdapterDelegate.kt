/*
 * Shows a CompanyButtonsWrapper as a horizontally scrolling strip of DynamicButton cells inside a
 * parent list. Each view holder hosts a nested RecyclerView whose inner adapter hands every cell
 * to CellsButtonActionAdapterDelegate, passing along the outer click listener. On each bind the
 * inner list is replaced as a whole. When a holder is recycled, the inner layout manager's saved
 * state is written into this delegate's state field.
 */
package ru.dramenia.app.ui.global.list.company

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import ru.dramenia.app.R
import ru.dramenia.app.domain.dynamicbutton.DynamicButton
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.presentation.company.CompanyButtonsWrapper
import ru.dramenia.app.ui.global.list.company.buttons.CellsButtonActionAdapterDelegate

class CompanyButtonsSliderAdapterDelegate(
    private val clickListener: (DynamicButton) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * One value for all holders, so each recycle overwrites whatever an earlier recycled row
     * saved.
     */
    private var state: Parcelable? = null

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is CompanyButtonsWrapper
    }

    override fun onCreateViewHolder(parent: ViewGroup): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_company_buttons_slider))
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as CompanyButtonsWrapper)
    }

    override fun onViewRecycled(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder) {
        // The safe call yields null when the nested list has no layout manager, and that null
        // replaces any earlier saved state.
        state = (viewHolder as ViewHolder).getLayoutManager()?.onSaveInstanceState()
        super.onViewRecycled(viewHolder)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private var items: List<DynamicButton>? = null
        /**
         * Lazy so the first access, in init, builds the one adapter this holder keeps.
         */
        private val adapter by lazy {
            CompanyButtonsSliderAdapter()
        }

        init {
            itemView.findViewById<RecyclerView>(R.id.headerRecyclerView).apply {
                layoutManager =
                    androidx.recyclerview.widget.LinearLayoutManager(
                        context,
                        androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
                        false
                    )
                adapter = this@ViewHolder.adapter
                // Keeps the strip's scrolling from being dispatched as nested scrolling to an
                // enclosing scrolling parent.
                isNestedScrollingEnabled = false
            }
        }

        fun bind(wrapper: CompanyButtonsWrapper) {
            adapter.setData(wrapper.items)
        }

        /**
         * Looks the view up on each call instead of caching it.
         */
        fun getLayoutManager(): androidx.recyclerview.widget.RecyclerView.LayoutManager? =
            itemView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.headerRecyclerView).layoutManager
    }

    private inner class CompanyButtonsSliderAdapter
        : ListDelegationAdapter<MutableList<Any>>() {

        init {
            // The list must exist before setData clears it, and it starts empty, so the strip
            // shows nothing until the first bind.
            items = ArrayList()

            delegatesManager.addDelegate(
                CellsButtonActionAdapterDelegate(clickListener)
            )
        }

        // Clears and refills the same list, then notifyDataSetChanged redraws every cell. For
        // example, three buttons replaced by two leaves two cells, with no per-item change
        // animation.
        fun setData(data: List<DynamicButton>) {
            items.clear()
            items.addAll(data)
            this.notifyDataSetChanged()
        }
    }


}
