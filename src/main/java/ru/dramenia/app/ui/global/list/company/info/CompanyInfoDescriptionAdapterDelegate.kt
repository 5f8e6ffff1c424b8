/*
 * Shows a company's description text as one row of a delegate-based list adapter. The delegate
 * claims positions holding CompanyInfoDescription, inflates the description layout for new holders
 * and, on bind, casts the holder and item and copies the description into the row's text view.
 */
package ru.dramenia.app.ui.global.list.company.info

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import kotlinx.android.synthetic.main.item_company_info_description.view.*
import ru.dramenia.app.R
import ru.dramenia.app.domain.company.CompanyInfoDescription
import ru.dramenia.app.extension.inflate

class CompanyInfoDescriptionAdapterDelegate : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is CompanyInfoDescription

    /**
     * Every holder is created from the same description layout, so any holder can be rebound to
     * another description item.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ViewHolder(
        parent.inflate(R.layout.item_company_info_description)
    )

    override fun onBindViewHolder(
        items: List<Any>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>
    ) {
        // The casts rely on the adapter calling this only for positions where isForViewType
        // returned true.
        with(viewHolder as ViewHolder) {
            bind(items[position] as CompanyInfoDescription)
        }
    }

    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private var item: CompanyInfoDescription? = null

        fun bind(item: CompanyInfoDescription) {
            this.item = item

            with(itemView) {
                companyInfoDescription.text = item.description
            }
        }
    }

}
