/*
 * Renders an OrderInfoDelivery block: a label, the delivery name, and a nested vertical list of
 * its key/value fields. Each ViewHolder owns an OrderDeliveryItemAdapter that is attached to the
 * inner RecyclerView once, in init. Bind then copies the delivery's fields into OrderDeliveryField
 * objects, shows or hides the values container, and replaces the nested adapter's list, whose rows
 * are drawn by OrderInfoDeliveryItemAdapterDelegate.
 */
package ru.dramenia.app.ui.global.list.order

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import ru.dramenia.app.R
import ru.dramenia.app.domain.order.OrderDeliveryField
import ru.dramenia.app.domain.order.OrderInfoDelivery
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.visible

class OrderInfoDeliveryItemsAdapterDelegate : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is OrderInfoDelivery

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.layout_order_delivery, false))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as OrderInfoDelivery)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The adapter is lazy, so the first access in init creates it. There is one per holder,
         * and a recycled holder reuses it across binds.
         */
        private val adapter by lazy { OrderDeliveryItemAdapter() }
        private var item: OrderInfoDelivery? = null

        init {
            val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
            with(recyclerView) {
                layoutManager = LinearLayoutManager(context)
                // Inside with(recyclerView), a bare adapter refers to the RecyclerView's property,
                // so the holder's field needs the qualified this@ViewHolder.
                adapter = this@ViewHolder.adapter
                setHasFixedSize(true)
            }
        }

        fun bind(item: OrderInfoDelivery) {
            this.item = item
            val fields = arrayListOf<OrderDeliveryField>()
            item.orderDelivery.fields.forEach {
                fields.add(OrderDeliveryField(it.key, it.value))
            }
            with(itemView) {
                findViewById<TextView>(R.id.orderDetailDeliveryName).text =
                    context.getConfigString("label_obtain_type")
                findViewById<TextView>(R.id.deliveryType).text = item.orderDelivery.name
                // With no fields the values container is hidden, while setData below still clears
                // the old rows. For example, an empty fields collection gives visible(false) and
                // an empty nested list.
                findViewById<FrameLayout>(R.id.deliveryValuesLayout).visible(fields.size > 0)
            }
            adapter.setData(fields)
        }

    }


    inner class OrderDeliveryItemAdapter : ListDelegationAdapter<List<Any>>() {
        init {
            // setData casts items to MutableList, which works because items starts as this
            // ArrayList and this class never reassigns it.
            items = arrayListOf()
            delegatesManager.addDelegate(OrderInfoDeliveryItemAdapterDelegate())
            setHasStableIds(true)
        }

        fun setData(data: List<OrderDeliveryField>) {
            (items as MutableList<Any>).clear()
            (items as MutableList<Any>).addAll(data)
            notifyDataSetChanged()
        }
    }
}
