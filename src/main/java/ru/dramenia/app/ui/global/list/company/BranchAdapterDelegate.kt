/*
 * Turns a Company that is not a parent into an item_branch row for a delegate-based adapter. For
 * each position the manager calls isForViewType, then onCreateViewHolder to inflate the row, then
 * onBindViewHolder, which casts the holder and the item and passes them to ViewHolder.bind.
 */
package ru.dramenia.app.ui.global.list.company

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_branch.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.showTextOrHide

/**
 * Branch row (a Company that is not a parent) listed under its company's header in the company
 * selection list; a tap selects the branch.
 */
class BranchAdapterDelegate(
    private val clickListener: (Company) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) =
        items[position].let { it is Company && !it.isParent }

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.item_branch))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as Company)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: Company

        init {
            // The listener is set once for each holder and reads item when the row is tapped.
            // After recycling, a tap therefore reports the company from the latest bind.
            view.setOnClickListener { clickListener(item) }
        }

        fun bind(item: Company) {
            this.item = item
            itemView.apply {
                branchName.text = item.name
                branchAddress.showTextOrHide(item.address)
            }
        }
    }
}
