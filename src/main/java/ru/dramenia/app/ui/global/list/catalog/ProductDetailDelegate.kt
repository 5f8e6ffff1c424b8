/*
 * Maps Product entries to item_product_card cards through the shared initProductCard and
 * bindProductCard helpers. The basket recommendations delegate uses the same pair, but this one
 * does not report shown products. The holder keeps the bound product in item, which the init
 * lambdas read on each tap. bind passes a ProductIconCallback to put the product image over the
 * placeholder.
 */
package ru.dramenia.app.ui.global.list.catalog

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import ru.dramenia.app.R
import ru.dramenia.app.domain.catalog.Product
import ru.dramenia.app.extension.inflate

/**
 * Card of a product recommended on the product screen. A tap opens the product; goods in stock
 * also get an add-to-cart button.
 */
class ProductDetailDelegate(
    private val clickListener: (Product) -> Unit,
    private val addToCartListener: (Product) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is Product

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.item_product_card))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as Product)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: Product

        init {
            // { item } defers the read to tap time. Reading item directly here would throw, since
            // no bind has set the lateinit field yet.
            view.initProductCard({ item }, clickListener, addToCartListener)
        }

        fun bind(item: Product) {
            this.item = item
            itemView.bindProductCard(item, ProductIconCallback(itemView, this, item))
        }
    }
}
