/*
 * Shows a section heading as one row of a delegate-based list adapter. The delegate matches
 * CompanyInfoSectionTitle items, inflates the title layout, and on each bind casts the holder and
 * item and writes the item's title into the row's text view.
 */
package ru.dramenia.app.ui.global.list.company.info

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import kotlinx.android.synthetic.main.item_company_info_section_title.view.*
import ru.dramenia.app.R
import ru.dramenia.app.domain.company.CompanyInfoSectionTitle
import ru.dramenia.app.extension.inflate

class CompanyInfoSectionTitleAdapterDelegate : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is CompanyInfoSectionTitle

    /**
     * All holders share the title layout, so the recycler can reuse any holder for any title
     * position.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_company_info_section_title))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The casts are valid only because the adapter dispatches here after isForViewType
        // accepted this position.
        with(viewHolder as ViewHolder) {
            bind(items[position] as CompanyInfoSectionTitle)
        }
    }

    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private var item: CompanyInfoSectionTitle? = null

        fun bind(item: CompanyInfoSectionTitle) {
            this.item = item

            with(itemView) {
                companyInfoSectionTitle.text = item.title
            }
        }
    }

}
