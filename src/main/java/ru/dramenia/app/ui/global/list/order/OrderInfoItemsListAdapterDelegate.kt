/*
 * Renders an OrderInfoItems block: a products label and a nested vertical list of OrderItem rows.
 * Each ViewHolder creates its own OrderItemAdapter and attaches it to the inner RecyclerView in
 * init, and bind only swaps that adapter's data. The clickListener given to this delegate is
 * passed to the OrderItemAdapterDelegate that each nested adapter creates.
 */
package ru.dramenia.app.ui.global.list.order

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import ru.dramenia.app.R
import ru.dramenia.app.domain.order.OrderInfoItems
import ru.dramenia.app.domain.order.OrderItem
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate

class OrderInfoItemsListAdapterDelegate(
    private val clickListener: (OrderItem) -> Unit
) : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is OrderInfoItems

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.layout_order_items_list, false))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as OrderInfoItems)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val adapter by lazy { OrderItemAdapter() }
        private var item: OrderInfoItems? = null

        init {
            with(itemView) {
                // The label is set once here rather than in bind, because its key is fixed and the
                // holder keeps the text across rebinds.
                findViewById<TextView>(R.id.orderItemsListName).text =
                    context.getConfigString("label_products")
                val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
                with(recyclerView) {
                    layoutManager = LinearLayoutManager(context)
                    adapter = this@ViewHolder.adapter
                    setHasFixedSize(true)
                }
            }
        }

        fun bind(item: OrderInfoItems) {
            adapter.setData(item.items)
        }
    }

    /**
     * As an inner class it can read the outer delegate's clickListener. Items starts as an
     * ArrayList, so the MutableList casts in setData succeed.
     */
    inner class OrderItemAdapter : ListDelegationAdapter<List<Any>>() {
        init {
            items = arrayListOf()
            delegatesManager.addDelegate(
                OrderItemAdapterDelegate(
                    clickListener = clickListener
                )
            )
            setHasStableIds(true)
        }

        /**
         * Clears the list, adds every item, then calls notifyDataSetChanged. The nested list then
         * shows exactly the bound order's items, or none if that list is empty.
         */
        fun setData(data: List<OrderItem>) {
            (items as MutableList<Any>).clear()
            (items as MutableList<Any>).addAll(data)
            notifyDataSetChanged()
        }
    }

}
