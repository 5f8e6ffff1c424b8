/*
 * Turns Product entries into cards that share the item_product_card setup with the other product
 * delegates. initProductCard wires the taps once per holder, and bindProductCard fills the card on
 * every bind. The placeholder bitmap goes to RecommendationsIconCallback along with the view, the
 * holder and the product.
 */
package ru.dramenia.app.ui.global.list.basket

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
 * Card of a product recommended in a basket footer (BasketCompanyFooterAdapterDelegate); the name
 * is the one RecommendationsIconCallback refers to. A tap opens the product, the button adds goods
 * in stock to the basket, and every bind reports the product as shown.
 */
@Suppress("ClassName")
class recommendationsAdapterDelegate(
    private val clickListener: (Product) -> Unit,
    private val addClickListener: (Product) -> Unit,
    private val shownListener: (Product) -> Unit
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
        val product = items[position] as Product
        (viewHolder as ViewHolder).bind(product)
        // This runs after bind on every onBindViewHolder. A product scrolled out and back in, or
        // rebound by a list update, is therefore reported again each time.
        shownListener(product)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: Product

        init {
            // The product is passed as a lambda so that taps read the item bound last. Passing
            // item directly here would touch the lateinit field before any bind and throw.
            view.initProductCard({ item }, clickListener, addClickListener)
        }

        fun bind(item: Product) {
            this.item = item
            itemView.bindProductCard(item, RecommendationsIconCallback(itemView, this, item))
        }
    }
}
