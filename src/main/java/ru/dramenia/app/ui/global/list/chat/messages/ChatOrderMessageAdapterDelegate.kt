/*
 * Renders chat messages of type ORDER as a card: a nested vertical list of the order's items, plus
 * label rows for the total, bonus points and delivery cost. Each ViewHolder owns its own
 * OrderMessageAdapter, which hands item rows to ChatOrderMessageItemAdapterDelegate. On each bind
 * the holder pushes order.items into that adapter and then lets the shared
 * OrderChatMessageContentDisplayDelegate fill the common message content. Amounts fall back to 0.0
 * when the order is absent, and that hides the bonus and delivery rows.
 */
package ru.dramenia.app.ui.global.list.chat.messages

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import ru.dramenia.app.R
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.chat.ChatMessage
import ru.dramenia.app.domain.chat.ChatMessageType
import ru.dramenia.app.domain.order.OrderItem
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.toPriceString
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.ProductConfig
import ru.dramenia.app.ui.global.list.chat.delegates.OrderChatMessageContentDisplayDelegate

class ChatOrderMessageAdapterDelegate(private val productConfig: ProductConfig,
                                       private val attachmentClickListener: (Attachment) -> Unit) : AdapterDelegate<List<Any>>() {

    /**
     * A single display delegate instance is used by every holder this delegate creates, because
     * ViewHolder is an inner class that reads it.
     */
    private val contentDisplayDelegate = OrderChatMessageContentDisplayDelegate()

    /**
     * Both the runtime type and the message type must match, so a ChatMessage of any other type
     * falls through to a different delegate.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        val item = items[position]
        return item is ChatMessage && item.type == ChatMessageType.ORDER
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_chat_message_order))
    }

    override fun onBindViewHolder(items: List<Any>,
                                  position: Int,
                                  viewHolder: RecyclerView.ViewHolder,
                                  payloads: MutableList<Any>) {

        (viewHolder as ViewHolder).bind(items[position] as ChatMessage)
    }

    internal inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var item: ChatMessage? = null

        /**
         * The adapter is created on first access, which happens in init when it is attached to the
         * nested RecyclerView, so each holder gets its own instance.
         */
        private val adapter by lazy { OrderMessageAdapter() }

        init {
            // Nested scrolling is turned off for the inner list. Dividers use div_simple_thin when
            // getDrawable resolves it; if it returns null, the decoration keeps its default
            // divider.
            itemView.findViewById<RecyclerView>(R.id.recyclerView).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@ViewHolder.adapter
                isNestedScrollingEnabled = false

                val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                ContextCompat.getDrawable(context, R.drawable.div_simple_thin)?.let { drawable ->
                    dividerItemDecoration.setDrawable(drawable)
                }
                addItemDecoration(dividerItemDecoration)
            }
        }

        fun bind(item: ChatMessage) {
            this.item = item

            // Item rows are replaced only when the message carries an order; with a null order,
            // setData is skipped.
            item.order?.let { adapter.setData(it.items) }

            itemView.findViewById<TextView>(R.id.finalCost).text =
                    itemView.context.getConfigString("label_chat_cell_order_total")

            itemView.findViewById<TextView>(R.id.paidPoints).text =
                    itemView.context.getConfigString("label_chat_cell_order_bonus")

            itemView.findViewById<TextView>(R.id.deliveryCost).text =
                    itemView.context.getConfigString("label_delivery_cost")

            // Both boolean flags are always true here, rather than being computed from
            // neighbouring items as the outgoing delegate does.
            contentDisplayDelegate.displayContent(itemView, item, true, true)

            // A missing order or amount counts as 0.0. For example, usedBonusPoints of 150.0 shows
            // the bonus row with its price string, while null or 0.0 hides the row.
            val bonuses = item.order?.usedBonusPoints ?: 0.0
            val deliveryCost = item.order?.deliveryCost ?: 0.0

            // Row visibility is set on every bind, so a recycled holder does not keep a row from
            // an earlier message.
            itemView.findViewById<LinearLayout>(R.id.chatMessageOrderBonusesPayLayout).visible(bonuses > 0.0)
            if (bonuses > 0.0) {
                itemView.findViewById<TextView>(R.id.chatMessageOrderBonusesPay).text = bonuses.toPriceString()
            }

            itemView.findViewById<LinearLayout>(R.id.chatMessageOrderDeliveryCostLayout).visible(deliveryCost > 0.0)
            if (deliveryCost > 0.0) {
                itemView.findViewById<TextView>(R.id.chatMessageOrderDeliveryCost).text = item.order?.deliveryCost?.toPriceString()
            }

            // Итоговая стоимость
            itemView.findViewById<TextView>(R.id.chatMessageOrderTotalPrice).text = item.order?.totalDiscount?.toPriceString()
        }
    }

    /**
     * Starts with an empty ArrayList so that setData can cast items to MutableList and refill it
     * in place. The item delegate is given an empty click callback.
     */
    internal inner class OrderMessageAdapter : ListDelegationAdapter<List<Any>>() {

        init {
            items = ArrayList()
            delegatesManager.apply {
                addDelegate(ChatOrderMessageItemAdapterDelegate(productConfig) { })
            }
        }

        /**
         * Clears and refills the same list, then calls notifyDataSetChanged so every row is
         * redrawn, since no per-item changes are computed.
         */
        fun setData(data: List<OrderItem>) {
            (items as MutableList<Any>).clear()
            (items as MutableList<Any>).addAll(data)
            notifyDataSetChanged()
        }
    }
}
