/*
 * Shows company header rows in a mixed-type RecyclerView list through the adapter-delegates
 * library; each row is a CompanyHeaderWrapper whose company is not an advertisement. The holder
 * keeps the last bound company and its expanded flag between binds. It animates the expand arrow
 * only when the same header toggles, and otherwise sets the angle directly.
 */
package ru.dramenia.app.ui.global.list.company

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import kotlinx.android.synthetic.main.item_company_header.view.*
import ru.dramenia.app.R
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.visible
import ru.dramenia.app.presentation.company.CompanyHeaderWrapper

class CompanyHeaderAdapterDelegate(val clickListener: (Company) -> Unit) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) =
        items[position] is CompanyHeaderWrapper && (items[position] as CompanyHeaderWrapper).company.advertisement != 1

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.item_company_header))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as CompanyHeaderWrapper)
    }

    inner class ViewHolder(view: View) : BaseCompanyViewHolder(view) {
        private var isExpanded = false
        private var isItemBound = false

        init {
            // The listener is set once per holder and reads item when tapped, so a recycled holder
            // reports whichever company was bound last.
            view.setOnClickListener { clickListener(this.item) }
        }

        fun bind(wrapper: CompanyHeaderWrapper) {
            // Animate the arrow only when the same, already bound company changes its expanded state
            val isAnimated = itemView.constraintLayout.visible(true).run {
                // isItemBound is false until the first bind, so a fresh holder never compares
                // against a previous item. This check must run before super.bind replaces item.
                isItemBound && this@ViewHolder.item.id == wrapper.company.id && isExpanded != wrapper.isExpanded
            }

            super.bind(wrapper.company)
            isItemBound = true
            isExpanded = wrapper.isExpanded

            itemView.companyBranchCount.text = this@ViewHolder.item.branchCount.toString()
            // A count of zero or less hides the label.
            itemView.companyBranchCount.visible(this@ViewHolder.item.branchCount > 0)

            // Example: the same company going from collapsed to expanded animates from 0 to -180,
            // while a recycled holder showing another company snaps straight to the angle.
            val rotation = if (wrapper.isExpanded) -180F else 0F

            if (isAnimated)
                itemView.companyHeaderExpand.animate().rotation(rotation).start()
            else
                itemView.companyHeaderExpand.rotation = rotation
        }
    }
}
