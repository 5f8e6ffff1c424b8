/*
 * Adapter delegate that claims Review entries in a mixed list and shows each in the item_review
 * layout, titled with the sender's appeal and pictured with the sender's logotype. Binding runs
 * the shared base fill first, then this holder sets the title and rounded image.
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
import ru.dramenia.app.extension.asUserName
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadRoundedImage

class CompanyReviewAdapterDelegate : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // Any Review matches, whatever its sender holds.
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
        // The cast holds because onCreateViewHolder here only creates this ViewHolder. Payloads
        // are ignored, so every update rebinds the whole row.
        val holder = (viewHolder as ViewHolder)
        val item = (items[position] as Review)
        holder.bind(item)

    }

    private inner class ViewHolder(view: View) : BaseReviewViewHolder(view) {

        override fun bind(item: Review) {
            super.bind(item)
            itemView.apply {
                this.findViewById<TextView>(R.id.reviewTitle).text =
                    item.sender?.appeal.asUserName(context)
                this.findViewById<ImageView>(R.id.reviewImage)
                    .loadRoundedImage(
                        item.sender?.logotype,
                        placeholder = R.drawable.placeholder_image_round
                    )

            }
        }
    }
}
