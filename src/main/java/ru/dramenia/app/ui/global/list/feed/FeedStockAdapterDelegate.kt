/*
 * Renders feed entries whose news is an action (a stock offer) inside a delegate-based
 * RecyclerView adapter. isForViewType claims those items, onCreateViewHolder inflates item_stock,
 * and onBindViewHolder hands the wrapper to StockViewHolder.bind. The holder runs
 * FeedItemViewHolder's shared binding first, then shows either the "want" button or an unavailable
 * overlay, depending on whether the action is active.
 */
package ru.dramenia.app.ui.global.list.feed

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_stock.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.feed.News
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.visible
import ru.dramenia.app.presentation.news.NewsWrapper
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground

/**
 * Only wantClickListener is used by this class directly; the other three listeners are passed to
 * the base holder.
 */
class FeedStockAdapterDelegate(
        private val isNotActiveOverlayVisible: Boolean,
        private val logoClickListener: (News) -> Unit,
        private val expandClickListener: (News) -> Unit,
        private val attachmentClickListener: (Attachment) -> Unit,
        val wantClickListener: (News) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // Any other item returns false, so another delegate must handle it.
        return items[position].let { it is NewsWrapper && it.news.isAction }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            StockViewHolder(parent.inflate(R.layout.item_stock))

    override fun onBindViewHolder(
            items: List<Any>,
            position: Int,
            viewHolder: RecyclerView.ViewHolder,
            payloads: List<Any>
    ) {
        // Both casts rely on isForViewType having accepted this position. Payloads are ignored, so
        // every bind is a full rebind.
        val holder = viewHolder as StockViewHolder
        val item = items[position]
        holder.bind(item as NewsWrapper)
    }

    inner class StockViewHolder(view: View) : FeedItemViewHolder(view, logoClickListener, expandClickListener, attachmentClickListener) {

        init {
            stockWant.setOnClickListener {
                // The listener is attached once per holder and reads item at click time, so it
                // reports whichever news was bound last.
                wantClickListener(item)
            }

            stockWant.text = view.context.getConfigString("button_news_action")
            stockWant.background = ButtonAccentRoundBackground(view.context, view.context.getAccentColor())
        }

        override fun bind(wrapper: NewsWrapper) {
            super.bind(wrapper)
            val news = wrapper.news
            val active = news.isActive

            stockWant.visible(active)

            itemView.apply {

                // Both branches set every toggled view because holders are recycled, and a holder
                // last bound to an inactive item must lose its overlay.
                if (active) {
                    stockWant.visible(true)
                    stockUnavailableLayout.visible(false)
                } else {
                    stockWant.visible(false)
                    // The button is hidden regardless, but the overlay appears only when the
                    // delegate was built with isNotActiveOverlayVisible set to true.
                    stockUnavailableLayout.visible(isNotActiveOverlayVisible)

                    // A used action gets the like icon with "stock_used", and any other inactive
                    // one gets the dislike icon with "stock_no_time".
                    if (news.isUsed) {
                        stockUnavailableIcon.setImageResource(R.drawable.ic_stock_finish_like)
                        stockUnavailableText.text = context.getConfigString("stock_used")
                    } else {
                        stockUnavailableIcon.setImageResource(R.drawable.ic_stock_finish_dislike)
                        stockUnavailableText.text = context.getConfigString("stock_no_time")
                    }

                    stockFinished.text = context.getConfigString("stock_finished")
                    stockUnavailableFinished.visible(!active)

                }
            }
        }
    }

}
