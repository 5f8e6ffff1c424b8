/*
 * Maps CompanyBasketWrapper entries of the basket list to company header rows. The delegate claims
 * and inflates the row, and ViewHolder.bind fills the name, logo and goods count. Deleting goes
 * through a CompanyBasketHeaderClickListener that is given the view and the holder. It ends in
 * onDeleteAllConfirmed, which reads the company id from the currently bound item and passes it to
 * onDeleteAllClick.
 */
package ru.dramenia.app.ui.global.list.basket

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_company_basket_header.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.loadRoundedImage
import ru.dramenia.app.presentation.company.CompanyBasketWrapper
import ru.dramenia.app.ui.global.IconKeys

/**
 * Header of one company's basket: a tap opens the company; the delete button asks for
 * confirmation (CompanyBasketHeaderClickListener) and then clears that company's basket.
 */
class CompanyBasketHeaderAdapterDelegate(
    private val onItemClick: (Company) -> Unit,
    private val onDeleteAllClick: (companyId: Long) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) =
        items[position] is CompanyBasketWrapper

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.item_company_basket_header))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as CompanyBasketWrapper)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Holds the bound wrapper. Both the row tap and onDeleteAllConfirmed read it when they
         * run, so they act on the company bound last.
         */
        private lateinit var item: CompanyBasketWrapper

        init {
            view.setOnClickListener { onItemClick(item.company) }
            // The listener is given this holder, and its holder property is what the dialog's Yes
            // listener calls onDeleteAllConfirmed on.
            view.basketDeleteAll.setOnClickListener(CompanyBasketHeaderClickListener(view, this))
            view.basketDeleteAll.loadIcon(IconKeys.Common.ACTION_DELETE)
        }

        fun bind(item: CompanyBasketWrapper) {
            this.item = item
            with(itemView) {
                companyName.text = item.company.name
                companyLogo.loadRoundedImage(item.company.logotype, null, R.drawable.placeholder_image_round)
                // The label text comes from the config strings under "label_goods" and is followed
                // by the count, for example "<label>: 3" for three positions.
                basketPositionsCount.text =
                    "${context.getConfigString("label_goods")}: ${item.positionsCount}"
            }
        }

        /**
         * The removal was confirmed: clears the basket of the company shown.
         */
        fun onDeleteAllConfirmed() {
            // The id is read from whatever item is bound when the confirmation arrives, not from
            // the item bound when the dialog opened.
            onDeleteAllClick(item.company.id)
        }
    }
}
