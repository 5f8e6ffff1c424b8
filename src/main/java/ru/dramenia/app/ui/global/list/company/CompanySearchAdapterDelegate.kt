/*
 * Binds a Company to a search result row, delegating the shared fields to BaseCompanyViewHolder
 * and adding only the subscription icon. Click and subscription listeners are attached once per
 * holder and read the holder's current item when tapped, so they report whichever company was
 * bound last.
 */
package ru.dramenia.app.ui.global.list.company

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_company_search.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.visible

/**
 * With the default false the subscription icon is hidden in every row, though its listener is
 * still attached.
 */
class CompanySearchAdapterDelegate(
    private val subscriptionEnabled: Boolean = false,
    private val clickListener: (Company) -> Unit,
    private val subscriptionClickListener: (Company) -> Unit
) : AdapterDelegate<List<Any?>>() {

    override fun isForViewType(items: List<Any?>, position: Int): Boolean {
        return items[position] is Company
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_company_search))
    }

    override fun onBindViewHolder(
        items: List<Any?>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as Company)
    }

    inner class ViewHolder(view: View) : BaseCompanyViewHolder(view) {

        init {
            // Both listeners read item at tap time, not at creation, so a recycled holder reports
            // the company it currently shows.
            view.setOnClickListener { clickListener(item) }
            view.companySubscription.setOnClickListener { subscriptionClickListener(item) }
            view.companySubscription.visible(subscriptionEnabled)
        }

        /**
         * The base bind runs first, then the icon is chosen from one of two keys by isSigned, so
         * the icon updates on every rebind after a subscription change.
         */
        override fun bind(item: Company) {
            super.bind(item)
            itemView.apply {
                if (item.isSigned) {
                    companySubscription.loadIcon("mat/ic_favorite:mainColor")
                } else {
                    companySubscription.loadIcon("mat/ic_favorite_border:mainColor")
                }
            }
        }
    }
}
