/*
 * Maps the OrderItem entries of an order message to item_order_item rows, reusing
 * initOrderItemLine and bindOrderItemLine from the order list so both look alike. init wires the
 * tap with a lambda that reads the bound item, and it sets the logo visibility once from
 * productConfig. bind loads the placeholder only when images are visible and hands it to
 * ChatOrderItemLogoLoader with the row and item. It then fills the line.
 */
package ru.dramenia.app.ui.global.list.chat.messages

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_order_item.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.order.OrderItem
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.ProductConfig
import ru.dramenia.app.ui.global.IconKeys
import ru.dramenia.app.ui.global.IconLoader
import ru.dramenia.app.ui.global.list.order.bindOrderItemLine
import ru.dramenia.app.ui.global.list.order.initOrderItemLine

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
            view.initOrderItemLine({ item }, clickListener)
            // productConfig is fixed for the delegate, so the visibility is set once per holder.
            // bind matches it by skipping the image load when images are off.
            view.orderItemLogo.visible(productConfig.isImageVisible)
        }

        fun bind(item: OrderItem) {
            this.item = item
            if (productConfig.isImageVisible) {
                IconLoader.loadBitmapResource(itemView.context, IconKeys.Common.PLACEHOLDER_IMAGE, ChatOrderItemLogoLoader(itemView, item))
            }
            itemView.bindOrderItemLine(item)
        }
    }
}
