package ru.dramenia.app.ui.global.list.basket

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
        shownListener(product)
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
                    RecommendationsIconCallback(this, this@ViewHolder, item)
                )
                productName.text = item.name
                productPrice.showTextOrHide(item.cost.takeIf { it > 0 }?.toPriceString())
                productAddToCart.visible(item is Goods && item.available > 0)
            }
        }
    }
}
