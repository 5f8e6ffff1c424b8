/*
 * Binds the single OrderInfoReview entry of an order screen to item_order_info_review. The holder
 * extends BaseReviewViewHolder, whose bind(review) fills the shared review fields. This holder's
 * own bind chooses between that review layout and the write button, then adds the company title
 * and logo. The button listener is created once and reads the last bound info.
 */
package ru.dramenia.app.ui.global.list.order

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import ru.dramenia.app.R
import ru.dramenia.app.domain.order.OrderInfoReview
import ru.dramenia.app.domain.review.ReviewEntity
import ru.dramenia.app.domain.review.ReviewObject
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadRoundedImage
import ru.dramenia.app.extension.visible
import ru.dramenia.app.ui.global.list.review.BaseReviewViewHolder
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground

/**
 * Review block of the order details: the order's review when there is one, otherwise a button to
 * write it (only while the order may be reviewed), which reports the order as a ReviewObject.
 */
class OrderInfoReviewAdapterDelegate(
    private val reviewClickListener: (ReviewObject) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is OrderInfoReview

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_order_info_review))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as OrderInfoReview)
    }

    /**
     * Private, because only this delegate creates and binds it.
     */
    private inner class ViewHolder(view: View) : BaseReviewViewHolder(view) {

        private lateinit var info: OrderInfoReview

        init {
            view.findViewById<Button>(R.id.orderReviewButton).apply {
                text = context.getConfigString("page_feedback")
                background = ButtonAccentRoundBackground(context, context.getAccentColor())
                setOnClickListener {
                    // With no company the id falls back to 0L, while the order id and the ORDER
                    // entity are still sent.
                    reviewClickListener(
                        ReviewObject(info.company?.id ?: 0L, info.orderId, ReviewEntity.ORDER)
                    )
                }
            }
        }

        fun bind(info: OrderInfoReview) {
            this.info = info
            val review = info.review
            // The layout and the button are never visible together: the layout needs a review, and
            // the button needs no review plus reviewAllowed. With no review and no permission,
            // both stay hidden.
            itemView.findViewById<View>(R.id.orderReviewLayout).visible(review != null)
            itemView.findViewById<Button>(R.id.orderReviewButton)
                .visible(review == null && info.reviewAllowed)
            if (review != null) {
                // Fills the review through the BaseReviewViewHolder overload; the company's name
                // and logo are written after it.
                bind(review)
                itemView.findViewById<TextView>(R.id.reviewTitle).text = info.company?.name
                itemView.findViewById<ImageView>(R.id.reviewImage).loadRoundedImage(
                    info.company?.logotype,
                    null,
                    R.drawable.placeholder_image_round
                )
            }
        }
    }
}
