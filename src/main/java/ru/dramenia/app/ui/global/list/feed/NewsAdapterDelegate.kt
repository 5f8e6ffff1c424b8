/*
 * Displays non-action news entries of a mixed feed list inside a RecyclerView through an adapter
 * delegate. isForViewType claims only NewsWrapper items whose news is not an action,
 * onCreateViewHolder inflates item_news, and onBindViewHolder records the view's context before
 * handing the wrapper to NewsViewHolder.bind. That bind runs the shared base binding first, then
 * adds the poll, comments and rating sections. Click handlers are attached once per holder and
 * read the holder's item when clicked, so they report whichever news was bound last. Each holder
 * owns a nested poll adapter whose list is refilled in place on every bind.
 */
package ru.dramenia.app.ui.global.list.feed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import kotlinx.android.synthetic.main.item_news.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.feed.News
import ru.dramenia.app.domain.feed.PollOption
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.getNegativeColor
import ru.dramenia.app.extension.getPositiveColor
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.visible
import ru.dramenia.app.presentation.news.NewsWrapper
import ru.dramenia.app.ui.global.list.poll.PollOptionAdapterDelegate

class NewsAdapterDelegate(
    private val newsRatingAvailable: Boolean,
    private val isCommentsEnabled: Boolean,
    private val logoClickListener: (News) -> Unit,
    private val expandClickListener: (News) -> Unit,
    private val attachmentClickListener: (Attachment) -> Unit,
    private val rateClickListener: (News, Boolean) -> Unit,
    private val pollOptionClickListener: (PollOption) -> Unit,
    private val commentsClickListener: (News) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Reassigned on every bind from the bound view; being lateinit, reading it before the first
     * bind throws.
     */
    lateinit var context: Context

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // For example, a NewsWrapper whose news has isAction true returns false here, so this
        // delegate does not render it.
        return items[position] is NewsWrapper && !(items[position] as NewsWrapper).news.isAction
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return NewsViewHolder(
            parent.inflate(
                R.layout.item_news
            )
        )
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Set before the holder binds, so the context is current when the poll vote label is
        // built.
        context = viewHolder.itemView.context
        (viewHolder as NewsViewHolder).bind(items[position] as NewsWrapper)
    }


    inner class NewsViewHolder(view: View) :
        FeedItemViewHolder(
            view,
            logoClickListener,
            expandClickListener,
            attachmentClickListener
        ) {

        private val pollOptionAdapter = PollOptionAdapter()

        init {
            // Like and dislike share rateClickListener, told apart by the Boolean: true for like,
            // false for dislike.
            containerView.findViewById<LinearLayout>(R.id.newsLikeLayout).setOnClickListener {
                rateClickListener.invoke(
                    item,
                    true
                )
            }
            containerView.findViewById<LinearLayout>(R.id.newsDislikeLayout).setOnClickListener {
                rateClickListener.invoke(
                    item,
                    false
                )
            }
            containerView.findViewById<LinearLayout>(R.id.newsCommentsLayout).setOnClickListener {
                commentsClickListener.invoke(
                    item
                )
            }

            // Nested scrolling is turned off so the poll list does not scroll on its own inside
            // the feed; it is sized by its rows instead.
            with(containerView.pollRecyclerView) {
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(context)
                adapter = pollOptionAdapter
                setHasFixedSize(true)
            }

            containerView.newsDislikeText.setTextColor(view.context.getNegativeColor())
            containerView.newsLikeText.setTextColor(view.context.getPositiveColor())
        }

        override fun bind(wrapper: NewsWrapper) {
            // The base binding must run first, because the lines below read item.
            super.bind(wrapper)
            // Poll text and options are filled only when a poll exists; the let block is skipped
            // for a null poll.
            containerView.pollLayout.visible(item.poll != null) {
                item.poll?.let { poll ->
                    containerView.pollText.text = poll.name
                    containerView.pollVotesCount.text =
                        context.getConfigString("label_voting_all_vote") + ": ${poll.quantity}"
                    pollOptionAdapter.setData(poll.options)
                }
            }
            containerView.newsCommentsLayout.visible(isCommentsEnabled)
            containerView.newsCommentsText.text = item.messagesCount.toString()
            containerView.newsCommentsIcon.loadIcon("inch/ic_news_comment:999999")

            // Without rating support, both rating layouts are hidden and their counts and icons
            // are left untouched.
            if (!newsRatingAvailable) {
                containerView.newsLikeLayout.visible(false)
                containerView.newsDislikeLayout.visible(false)
            }
            if (newsRatingAvailable) {
                // The layouts are shown only when the news is not an action.
                containerView.newsLikeLayout.visible(!item.isAction)
                containerView.newsLikeText.text =
                    item.like.toString()
                containerView.newsDislikeLayout.visible(!item.isAction)
                containerView.newsDislikeText.text =
                    item.dislike.toString()
                // The marked flag has three states: true highlights like, false highlights
                // dislike, and null leaves both icons grey.
                when (item.marked) {
                    true -> {
                        containerView.newsLikeIcon.loadIcon("inch/ic_news_like:positiveColor")
                        containerView.newsDislikeIcon.loadIcon("inch/ic_news_dislike:999999")
                    }
                    false -> {
                        containerView.newsLikeIcon.loadIcon("inch/ic_news_like:999999")
                        containerView.newsDislikeIcon.loadIcon("inch/ic_news_dislike:negativeColor")
                    }
                    null -> {
                        containerView.newsLikeIcon.loadIcon("inch/ic_news_like:999999")
                        containerView.newsDislikeIcon.loadIcon("inch/ic_news_dislike:999999")
                    }
                }


            }

        }

        /**
         * Every NewsViewHolder has its own poll adapter, and each option click is forwarded to
         * pollOptionClickListener.
         */
        inner class PollOptionAdapter :
            ListDelegationAdapter<List<Any>>() {

            init {
                // Starting with an ArrayList is what lets setData cast items to MutableList and
                // change it in place.
                items = ArrayList()
                delegatesManager.addDelegate(PollOptionAdapterDelegate {
                    pollOptionClickListener.invoke(
                        it
                    )
                })
            }

            fun setData(pollOptions: List<PollOption>) {
                (items as MutableList<Any>).clear()
                (items as MutableList<Any>).addAll(pollOptions)
                // The old options are cleared before the new ones are added, so the list never
                // mixes polls, and the whole list is redrawn.
                notifyDataSetChanged()
            }
        }
    }
}
