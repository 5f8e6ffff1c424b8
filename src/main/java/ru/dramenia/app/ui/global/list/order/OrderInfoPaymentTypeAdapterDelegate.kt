/*
 * Shows an OrderInfoPaymentType item from a mixed list as a labelled row. The delegate claims
 * positions that hold that type and inflates the row layout. It casts the item and hands it to its
 * view holder, which writes a configured label and the payment type's name into two text views.
 */
package ru.dramenia.app.ui.global.list.order

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.layout_order_payment_type.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.order.OrderInfoPaymentType
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate

class OrderInfoPaymentTypeAdapterDelegate : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is OrderInfoPaymentType

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ViewHolder(parent.inflate(R.layout.layout_order_payment_type))

    override fun onBindViewHolder(items: List<Any>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The cast relies on the adapter binding this position only after isForViewType matched
        // it. Payloads are ignored, so each bind rewrites both texts.
        items[position].let { it as OrderInfoPaymentType }.let { (viewHolder as ViewHolder).bind(it) }
    }

    private inner class ViewHolder(root: View) : RecyclerView.ViewHolder(root) {

        private var item: OrderInfoPaymentType? = null

        fun bind(item: OrderInfoPaymentType) {
            this.item = item
            itemView.let {
                it.orderPaymentTypeName.text = it.context.getConfigString("label_payment_type")
                // The payment type's name property is shown as it is, while the label beside it
                // comes from configuration.
                it.orderPaymentType.text = item.orderPaymentType.name
            }
        }
    }
}
