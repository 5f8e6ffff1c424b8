/*
 * Turns OrderExtended entries into item_order rows. Listeners and the accent colour are set once
 * per holder in init. They read the holder's item field, which bind replaces on each reuse, so a
 * click always reports the order currently shown. bind fills the company part from a nullable
 * company, so rows without one get the placeholder logo and no review button.
 */
package ru.dramenia.app.ui.global.list.order

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_order.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.order.OrderExtended
import ru.dramenia.app.domain.review.ReviewEntity
import ru.dramenia.app.domain.review.ReviewObject
import ru.dramenia.app.extension.asDateTimeString
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadRoundedImage
import ru.dramenia.app.extension.toPriceString
import ru.dramenia.app.extension.visible

/**
 * Order of the orders list: company, number and date, status and total. A tap opens the order;
 * the review button, shown while an order of a known company may still be reviewed, reports the
 * order as a ReviewObject.
 */
class OrderAdapterDelegate(
    private val clickListener: (OrderExtended) -> Unit,
    private val reviewClickListener: (ReviewObject) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Claims OrderExtended only; onBindViewHolder relies on this for its unchecked cast.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is OrderExtended

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_order))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as OrderExtended)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: OrderExtended

        /**
         * Setup that holds for every order runs once per inflated view; values that depend on the
         * order belong in bind.
         */
        init {
            view.setOnClickListener { clickListener(item) }
            view.orderReview.apply {
                text = context.getConfigString("page_feedback")
                setTextColor(context.getAccentColor())
                setOnClickListener {
                    // Without a company no ReviewObject can be built, so the tap does nothing;
                    // bind also hides the button in that case.
                    item.company?.let {
                        reviewClickListener(ReviewObject(it.id, item.id, ReviewEntity.ORDER))
                    }
                }
            }
            view.orderStatus.setTextColor(view.context.getAccentColor())
        }

        fun bind(item: OrderExtended) {
            this.item = item
            with(itemView) {
                orderCompanyLogo.loadRoundedImage(
                    item.company?.logotype,
                    null,
                    R.drawable.placeholder_image_round
                )
                orderCompanyName.text = item.company?.name
                // e.g. "№ 1024 · 05.03.2021 14:07"; the date part is left out when unknown.
                orderNumber.text = listOfNotNull("№ ${item.id}", item.date?.asDateTimeString())
                    .joinToString(" · ")
                orderStatus.text = item.status.name
                orderTotal.text = item.totalDiscount.toPriceString()
                // The button is shown only when three things hold: the order allows a review, none
                // is written yet and the company is known. For example, reviewAllowed true with a
                // review already present keeps it hidden.
                orderReview.visible(item.reviewAllowed && item.review == null && item.company != null)
            }
        }
    }
}
