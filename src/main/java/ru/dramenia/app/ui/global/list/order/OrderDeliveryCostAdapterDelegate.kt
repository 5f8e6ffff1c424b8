/*
 * Renders an OrderDeliveryCost row in a delegated RecyclerView list. The adapter asks
 * isForViewType which delegate owns a position, onCreateViewHolder inflates this layout once per
 * holder, and onBindViewHolder fills the holder with a label read through getConfigString and the
 * cost formatted by toPriceString.
 */
package ru.dramenia.app.ui.global.list.order

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import ru.dramenia.app.R
import ru.dramenia.app.domain.order.OrderDeliveryCost
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.toPriceString

class OrderDeliveryCostAdapterDelegate : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is OrderDeliveryCost

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.layout_order_delivery_cost, false))
    }

    /**
     * Payloads are ignored, so each call rewrites both text views. The casts hold because the
     * delegates manager sends here only items that isForViewType accepted, with holders that this
     * delegate created.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as OrderDeliveryCost)
    }

    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private var item: OrderDeliveryCost? = null

        fun bind(item: OrderDeliveryCost) {
            this.item = item

            with(itemView) {
                findViewById<TextView>(R.id.orderDeliveryCostName).text = context.getConfigString("label_delivery_cost")
                findViewById<TextView>(R.id.deliveryCost).text = item.deliveryCost.toPriceString()
            }
        }
    }
}
