/*
 * Shows BranchDistanceWrapper items as item_branch rows, with name and address from the wrapped
 * company plus a distance label. The label depends on two things at bind time: showDistance, which
 * is fixed for the delegate, and the distance that comes with each wrapper.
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
import ru.dramenia.app.extension.toDistanceString
import ru.dramenia.app.extension.visible
import ru.dramenia.app.presentation.company.BranchDistanceWrapper

/**
 * Branch row of the branch tree; the distance to the user shows when showDistance is set and the
 * distance is known. A tap opens the branch.
 */
class BranchWithDistanceAdapterDelegate(
    private val showDistance: Boolean,
    private val clickListener: (Company) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) =
        items[position] is BranchDistanceWrapper

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.item_branch))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as BranchDistanceWrapper)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: BranchDistanceWrapper

        init {
            // Reports the wrapped company rather than the wrapper. It reads item when tapped, so a
            // recycled holder reports its latest bind.
            view.setOnClickListener { clickListener(item.company) }
        }

        fun bind(item: BranchDistanceWrapper) {
            this.item = item
            itemView.apply {
                branchName.text = item.company.name
                branchAddress.showTextOrHide(item.company.address)

                // Copied to a local so that one null check covers both the visibility and the text
                // below.
                val distance = item.distance
                branchDistance.visible(showDistance && distance != null)
                // The text is written only when the distance is known; with no distance, the label
                // is hidden and keeps its old text. Example: with showDistance false and a known
                // distance, the text is set but the label stays hidden.
                if (distance != null) branchDistance.text = distance.toDistanceString(context)
            }
        }
    }
}
