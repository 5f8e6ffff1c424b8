/*
 * Binds PollOption entries to item_poll_option rows. Each option carries its poll, and
 * poll.isAnswered switches the whole row between voting mode and result mode. The option's own
 * isAnswered marks the answer the user chose. The tap listener, bar shape and mark icon are set
 * once in init; bind rewrites the texts, visibility and bar weight on every reuse.
 */
package ru.dramenia.app.ui.global.list.poll

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_poll_option.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.feed.PollOption
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.visible
import ru.dramenia.app.ui.global.IconKeys
import ru.dramenia.app.ui.global.shape.PollOptionProgressShape

/**
 * Answer of a news poll. Before the user has voted a tap reports the answer; afterwards each
 * answer shows its share as a bar and a percentage, and the user's own answer gets a mark.
 */
class PollOptionAdapterDelegate(
    private val clickListener: (PollOption) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is PollOption

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_poll_option))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as PollOption)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: PollOption

        init {
            // A poll is answered once, so taps after the vote are ignored.
            view.setOnClickListener { if (!item.poll.isAnswered) clickListener(item) }
            view.pollOptionProgress.background =
                PollOptionProgressShape(view.context, view.context.getAccentColor())
            view.pollOptionMark.loadIcon(IconKeys.News.POLL_SELECTED_MARK)
        }

        fun bind(item: PollOption) {
            this.item = item
            // Read once, so the percent text and the bar follow the same poll state.
            val answered = item.poll.isAnswered
            with(itemView) {
                pollOptionName.text = item.name
                pollOptionMark.visible(item.isAnswered)
                pollOptionPercent.visible(answered)
                // The text is written in both modes; only its visibility depends on the vote.
                pollOptionPercent.text = "${item.percent}%"
                pollOptionProgressLayout.visible(answered)
                // The bar takes percent parts of the layout's weightSum of 100.
                (pollOptionProgress.layoutParams as LinearLayout.LayoutParams).weight =
                    item.percent.coerceIn(0, 100).toFloat()
                // Changing the weight in place does not relayout by itself, so a layout pass is
                // requested. For example, percent 37 gives weight 37, while 140 is cut to 100 and
                // -5 is raised to 0.
                pollOptionProgress.requestLayout()
            }
        }
    }
}
