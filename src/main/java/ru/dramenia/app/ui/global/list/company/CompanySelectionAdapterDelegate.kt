/*
 * Binds CompanySelectionWrapper items into item_company_selection rows. Each row shows the wrapped
 * company's name, address and round logo, plus a check mark taken from the wrapper's isSelected.
 * The tap listener is set once and reports the wrapped company. The mark changes only when the
 * list is bound again with new wrappers.
 */
package ru.dramenia.app.ui.global.list.company

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_company_selection.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.loadRoundedImage
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.presentation.company.CompanySelectionWrapper
import ru.dramenia.app.ui.global.IconKeys

/**
 * Selectable company or branch row (chat creation, branch selection) with a checked or unchecked
 * mark. A tap reports the company; the screen then sends the new selection.
 */
class CompanySelectionAdapterDelegate(
    private val clickListener: (Company) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) =
        items[position] is CompanySelectionWrapper

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.item_company_selection))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as CompanySelectionWrapper)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: CompanySelectionWrapper

        init {
            view.setOnClickListener { clickListener(item.company) }
        }

        fun bind(item: CompanySelectionWrapper) {
            this.item = item
            itemView.apply {
                companyName.text = item.company.name
                companyAddress.showTextOrHide(item.company.address)
                // Each bind starts a new load for the current logotype, with the round placeholder
                // drawable as the third argument.
                companyLogo.loadRoundedImage(item.company.logotype, null, R.drawable.placeholder_image_round)
                // Chosen from isSelected on every bind: true gives the check icon, false the
                // uncheck icon. A recycled row therefore never keeps a stale mark.
                companySelectionMark.loadIcon(
                    if (item.isSelected) IconKeys.Common.SELECTION_CHECK
                    else IconKeys.Common.SELECTION_UNCHECK
                )
            }
        }
    }
}
