/*
 * Shows Company rows that are parents or advertisements (advertisement == 1) in a mixed-type
 * RecyclerView list through the adapter-delegates library. Each holder wires its row and
 * favorite-button clicks once, when it is created, and reports the company bound at click time.
 * Binding draws a filled or outlined favorite icon depending on isSigned.
 */
package ru.dramenia.app.ui.global.list.company

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import kotlinx.android.synthetic.main.item_company_with_ads.view.*
import ru.dramenia.app.R
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.visible

class CompanyItemAdapterDelegate(
    private val subscriptionEnabled: Boolean = false,
    val clickListener: (Company) -> Unit = {},
    val subscriptionClickListener: (Company) -> Unit = {}
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) = items[position].let {
        (it is Company && it.isParent) || (it is Company && it.advertisement == 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.item_company_with_ads))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as Company)
    }

    inner class ViewHolder(view: View) : BaseCompanyViewHolder(view) {

        init {
            // Both listeners read item when tapped rather than when set, so a recycled holder
            // reports its newest company.
            view.companyContentLayout.setOnClickListener { clickListener(this.item) }

            view.companySubscription.setOnClickListener { subscriptionClickListener(this.item) }

            view.companySubscription.visible(subscriptionEnabled)
        }

        override fun bind(item: Company) {
            super.bind(item)
            itemView.apply {
                // Only true gives the filled icon; any other value gets the outlined border icon.
                when (item.isSigned) {
                    true -> companySubscription.loadIcon(
                        name = "mat/ic_favorite:mainColor"
                    )
                    else -> companySubscription.loadIcon(
                        name = "mat/ic_favorite_border:mainColor"
                    )
                }
            }
        }
    }
}
