/*
 * Turns each CompanyContact in a mixed list into a row of the company card's contact list, and
 * sends taps back through the listener passed in. isForViewType picks the rows, and
 * onCreateViewHolder inflates the layout once per holder. onBindViewHolder hands the contact to
 * ViewHolder.bind, which stores it for the click handler and fills the icon, value and alias.
 */
package ru.dramenia.app.ui.company.features.map.contact

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_company_contact.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.company.CompanyContact
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.ui.global.list.company.info.iconKey

/**
 * Contact row of the company card under the map. A tap reports the contact.
 */
class CompanyMapContactAdapterDelegate(
    private val clickListener: (CompanyContact) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is CompanyContact

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.item_company_contact))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as CompanyContact)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Set by bind. The click handler set once in init reads it at tap time, so a recycled
         * holder reports the contact it now shows.
         */
        private lateinit var item: CompanyContact

        init {
            view.setOnClickListener { clickListener(item) }
        }

        fun bind(item: CompanyContact) {
            this.item = item
            itemView.apply {
                contactIcon.loadIcon(item.iconKey)
                contactValue.text = item.value
                contactAlias.showTextOrHide(item.alias)
            }
        }
    }
}
