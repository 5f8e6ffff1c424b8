/*
 * Renders one OrderDeliveryField as a row, with the key in deliveryType and the value in
 * deliveryName. OrderInfoDeliveryItemsAdapterDelegate registers this delegate in its nested
 * adapter, which it fills with the fields of one delivery.
 */
package ru.dramenia.app.ui.global.list.order

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import ru.dramenia.app.R
import ru.dramenia.app.domain.order.OrderDeliveryField
import ru.dramenia.app.extension.inflate

class OrderInfoDeliveryItemAdapterDelegate : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is OrderDeliveryField

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_order_delivery, false))

    /**
     * The item is cast without a check because isForViewType accepted only an OrderDeliveryField
     * at this position. Payloads are not used, so each call rebinds both texts.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as OrderDeliveryField)
    }

    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var field: OrderDeliveryField? = null
        fun bind(field: OrderDeliveryField) {
            this.field = field

            with(itemView) {
                findViewById<TextView>(R.id.deliveryType).text = field.key
                findViewById<TextView>(R.id.deliveryName).text = field.value
            }
        }
    }
}
