package ru.dramenia.app.ui.global.list.chat.messages

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_order_item.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.order.OrderItem
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.extension.toPriceString
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.ProductConfig
import ru.dramenia.app.ui.global.IconKeys
import ru.dramenia.app.ui.global.IconLoader
import ru.dramenia.app.ui.global.shape.OrderItemAmount

/**
 * Product line inside an order chat message, laid out like an order line; the image shows only
 * when the product config allows images. A tap reports the line.
 */
class ChatOrderMessageItemAdapterDelegate(
    private val productConfig: ProductConfig,
    private val clickListener: (OrderItem) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is OrderItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_order_item))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as OrderItem)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: OrderItem

        init {
            view.setOnClickListener { clickListener(item) }
            view.orderItemLogo.visible(productConfig.isImageVisible)
            view.orderItemAmount.background = OrderItemAmount(view.context, view.context.getAccentColor())
            view.orderItemPriceOld.paintFlags =
                view.orderItemPriceOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        fun bind(item: OrderItem) {
            this.item = item
            with(itemView) {
                if (productConfig.isImageVisible) {
                    IconLoader.loadBitmapResource(
                        context,
                        IconKeys.Common.PLACEHOLDER_IMAGE,
                        ChatOrderItemLogoLoader(this, item)
                    )
                }
                orderItemName.text = item.name
                orderItemAmount.text = "x${item.amount}"
                orderItemPrice.text = item.costDiscount.toPriceString()
                orderItemPriceOld.showTextOrHide(
                    item.cost.takeIf { it != item.costDiscount }?.toPriceString()
                )
            }
        }
    }
}
