/*
 * Binds Product entries to item_product_card cards in the horizontal list of search results,
 * reusing the catalog's card helpers. initProductCard runs once per holder with a lambda over the
 * holder's item. bindProductCard runs on each bind with a SearchResultProductIconCallback made for
 * this view, holder and product.
 */
package ru.dramenia.app.ui.global.list.search

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import ru.dramenia.app.R
import ru.dramenia.app.domain.catalog.Product
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.ui.global.list.catalog.bindProductCard
import ru.dramenia.app.ui.global.list.catalog.initProductCard

/**
 * Card of a product found by the global search. A tap opens the product; goods in stock also get
 * an add-to-cart button.
 */
class SearchResultProductAdapterDelegate(
    private val clickListener: (Product) -> Unit,
    private val addClickListener: (Product) -> Unit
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
            // Both listeners receive whatever product the lambda returns at tap time.
            view.initProductCard({ item }, clickListener, addClickListener)
        }

        fun bind(item: Product) {
            this.item = item
            // A new callback on each bind ties the image load to the product bound now.
            itemView.bindProductCard(item, SearchResultProductIconCallback(itemView, this, item))
        }
    }
}
