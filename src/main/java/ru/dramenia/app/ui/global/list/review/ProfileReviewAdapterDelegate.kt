/*
 * Shows the same review row as the sender-titled delegate, but takes the title and rounded logo
 * from the review's company. Each bind runs the base fill first and then sets those two views,
 * with a round placeholder image.
 */
package ru.dramenia.app.ui.global.list.review

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import ru.dramenia.app.R
import ru.dramenia.app.domain.review.Review
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadRoundedImage

class ProfileReviewAdapterDelegate : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // Matches every Review item, whether or not its company is set.
        return items[position] is Review
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_review))
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as Review)
    }

    private inner class ViewHolder(view: View) : BaseReviewViewHolder(view) {

        override fun bind(item: Review) {
            super.bind(item)
            itemView.apply {
                // A null company sets the title to null, clearing any title left from a recycled
                // row.
                this.findViewById<TextView>(R.id.reviewTitle).text = item.company?.name
                this.findViewById<ImageView>(R.id.reviewImage)
                    .loadRoundedImage(
                        item.company?.logotype,
                        placeholder = R.drawable.placeholder_image_round
                    )
            }
        }
    }
}
