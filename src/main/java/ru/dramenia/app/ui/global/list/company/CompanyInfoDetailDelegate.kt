/*
 * Renders CompanyInfo entries of a mixed-type RecyclerView list with the adapter-delegates
 * library. isForViewType claims every CompanyInfo position, onCreateViewHolder inflates the
 * button-action row, and onBindViewHolder casts the item and passes it to the holder, which stores
 * it.
 */
package ru.dramenia.app.ui.global.list.company

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import ru.dramenia.app.R
import ru.dramenia.app.domain.company.CompanyInfo
import ru.dramenia.app.extension.inflate

class CompanyInfoDetailDelegate : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int) = items[position] is CompanyInfo

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_company_button_action))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as CompanyInfo)
    }

    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private lateinit var item: CompanyInfo

        /**
         * bind must run before item is read, because item is lateinit and reading it earlier
         * throws UninitializedPropertyAccessException.
         */
        fun bind(item: CompanyInfo) {
            this.item = item

            itemView.apply {

            }
        }
    }
}
