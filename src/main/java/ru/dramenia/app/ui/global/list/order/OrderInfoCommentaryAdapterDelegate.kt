/*
 * Renders an OrderInfoCommentary row in a delegated RecyclerView list, pairing a label fetched by
 * getConfigString with the order's comment text. The adapter picks this delegate through
 * isForViewType, builds the holder with onCreateViewHolder, then calls onBindViewHolder, which
 * passes the item to the holder's bind.
 */
package ru.dramenia.app.ui.global.list.order

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import ru.dramenia.app.R
import ru.dramenia.app.domain.order.OrderInfoCommentary
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate

class OrderInfoCommentaryAdapterDelegate : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is OrderInfoCommentary

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.layout_order_commentary, false))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as OrderInfoCommentary)
    }

    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var mItem: OrderInfoCommentary? = null

        fun bind(item: OrderInfoCommentary) {
            mItem = item
            with(itemView) {
                // Both texts are written on every bind, so a recycled holder never keeps a
                // previous item's comment.
                findViewById<TextView>(R.id.orderCommentaryName).text =
                    context.getConfigString("label_comment")
                findViewById<TextView>(R.id.orderCommentary).text = item.comment
            }
        }
    }
}
