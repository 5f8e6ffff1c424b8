/*
 * Binds OrderItem entries to item_order_item rows through the shared helpers in OrderItemLine.
 * init wires the row once with initOrderItemLine, passing a lambda over the holder's item, so taps
 * report whichever line is bound now. bind stores the line, requests the placeholder bitmap and
 * fills the texts.
 */
package ru.dramenia.app.ui.global.list.order

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import ru.dramenia.app.R
import ru.dramenia.app.domain.order.OrderItem
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.ui.global.IconKeys
import ru.dramenia.app.ui.global.IconLoader

/**
 * Line of an order's products: image, name, amount and price after discount, with the price
 * before discount struck through when it differs. A tap reports the line.
 */
class OrderItemAdapterDelegate(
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
            // The lambda is evaluated at tap time, not here, since item is not yet set while init
            // runs.
            view.initOrderItemLine({ item }, clickListener)
        }

        fun bind(item: OrderItem) {
            this.item = item
            // The placeholder bitmap is requested on every bind and handed to an
            // OrderItemLogoPlaceholder made for this view and this line.
            IconLoader.loadBitmapResource(itemView.context, IconKeys.Common.PLACEHOLDER_IMAGE, OrderItemLogoPlaceholder(itemView, item))
            itemView.bindOrderItemLine(item)
        }
    }
}
