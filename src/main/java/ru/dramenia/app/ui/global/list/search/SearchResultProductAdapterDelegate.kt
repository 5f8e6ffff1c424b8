package ru.dramenia.app.ui.global.list.search

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_product_card.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.catalog.Goods
import ru.dramenia.app.domain.catalog.Product
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.extension.toPriceString
import ru.dramenia.app.extension.visible
import ru.dramenia.app.ui.global.IconKeys
import ru.dramenia.app.ui.global.IconLoader
import ru.dramenia.app.ui.global.shape.ButtonRoundedStrokeAccent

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
            view.setOnClickListener { clickListener(item) }
            view.productAddToCart.apply {
                text = context.getConfigString("button_catalog_move_to_cart")
                background = ButtonRoundedStrokeAccent(context, context.getAccentColor())
                setTextColor(context.getAccentColor())
                setOnClickListener { addClickListener(item) }
            }
        }

        fun bind(item: Product) {
            this.item = item
            with(itemView) {
                IconLoader.loadBitmapResource(
                    context,
                    IconKeys.Common.PLACEHOLDER_IMAGE,
                    SearchResultProductBindLambda(this, this@ViewHolder, item)
                )
                productName.text = item.name
                productPrice.showTextOrHide(item.cost.takeIf { it > 0 }?.toPriceString())
                productAddToCart.visible(item is Goods && item.available > 0)
            }
        }
    }
}
