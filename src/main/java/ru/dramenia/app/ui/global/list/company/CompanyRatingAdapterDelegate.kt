/*
 * Renders a company's rating card in a RecyclerView built from adapter delegates: it claims
 * CompanyRatingWrapper items, inflates the card and binds the wrapper's CompanyRating to vote
 * counts, a formatted score, two proportional vote bars and one row per rated parameter. The
 * expanded state lives in the wrapper, not the view: the toggle only calls the constructor
 * callback, and the next bind reads the new isExpanded, animating the arrow and the expansion
 * layout when that value differs from this holder's previous bind.
 */
package ru.dramenia.app.ui.global.list.company

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_company_rating.view.*
import kotlinx.android.synthetic.main.item_review_param.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.company.CompanyRating
import ru.dramenia.app.extension.Constants
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.getNegativeColor
import ru.dramenia.app.extension.getPositiveColor
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.setPositiveOrNegativeColor
import ru.dramenia.app.extension.visible
import ru.dramenia.app.presentation.company.CompanyRatingWrapper
import ru.dramenia.app.ui.global.shape.RatingScaleColor

/**
 * expandClickListener takes no arguments, so the caller must know which wrapper to toggle and push
 * a new list for the change to show.
 */
class CompanyRatingAdapterDelegate(
    private val expandClickListener: () -> Unit
) : AdapterDelegate<List<Any?>>() {

    override fun isForViewType(items: List<Any?>, position: Int): Boolean {
        return items[position] is CompanyRatingWrapper
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_company_rating))
    }

    /**
     * Payloads are ignored, so every update, including a pure expand toggle, rebinds the whole
     * card.
     */
    override fun onBindViewHolder(
        items: List<Any?>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as CompanyRatingWrapper)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var item: CompanyRating? = null

        /**
         * These two fields remember the last bind of this holder, whatever item that was, and
         * exist only to work out whether a change of expanded state should be animated.
         */
        private var isItemBound: Boolean = false
        private var isExpanded: Boolean = false

        init {
            view.ratingPositiveVotesScale.background = RatingScaleColor(view.context, view.context.getPositiveColor())
            view.ratingNegativeVotesScale.background = RatingScaleColor(view.context, view.context.getNegativeColor())
            // The listener is set once per holder and does not flip isExpanded locally; the arrow
            // and details change only when bind runs again with an updated wrapper.
            view.ratingExpand.setOnClickListener { expandClickListener() }
        }

        fun bind(wrapper: CompanyRatingWrapper) = with(itemView) {
            // True only from the second bind on and only when the expanded flag changed; a first
            // bind or a recycled holder with the same flag snaps to its state without animation.
            val repeat = isItemBound && isExpanded != wrapper.isExpanded

            item = wrapper.rating
            isItemBound = true
            isExpanded = wrapper.isExpanded

            val rating = wrapper.rating

            ratingAllVotesCount.text = (rating.countNegative + rating.countPositive).toString()
            ratingPositiveVotesCount.text = rating.countPositive.toString()
            ratingNegativeVotesCount.text = rating.countNegative.toString()

            // String.format uses the default locale, so the decimal separator follows the device;
            // 4.56 shows as "4.6".
            ratingValue.text = String.format("%.1f", rating.value)

            ratingAllVotesCaption.text = context.getConfigString("label_reviews_all")
            ratingLabel.text = context.getConfigString("label_reviews_rating")

            ratingValue.setPositiveOrNegativeColor(rating.value)

            val positiveScaleParams = (ratingPositiveVotesScale.layoutParams as ConstraintLayout.LayoutParams)
            val positiveScaleSubParams = (ratingPositiveVotesScaleSub.layoutParams as ConstraintLayout.LayoutParams)
            val negativeScaleParams = (ratingNegativeVotesScale.layoutParams as ConstraintLayout.LayoutParams)
            val negativeScaleSubParams = (ratingNegativeVotesScaleSub.layoutParams as ConstraintLayout.LayoutParams)

            // The larger side fills its scale; the smaller one is shrunk proportionally (at least 1%)
            when {
                // This case also covers 0 against 0, so a company with no votes shows both bars
                // full.
                rating.countPositive == rating.countNegative -> {
                    positiveScaleParams.horizontalWeight = 1f
                    positiveScaleSubParams.horizontalWeight = 0f
                    negativeScaleParams.horizontalWeight = 1f
                    negativeScaleSubParams.horizontalWeight = 0f
                }
                rating.countPositive > rating.countNegative -> {
                    // Example: 30 positive and 10 negative give 10 / 30 ≈ 0.333 for the negative
                    // bar and 0.667 for its filler; 100 against 0 gives 0 raised to the 0.01
                    // floor, leaving 0.99 to the filler.
                    val negativeScaleWeight = Math.max(rating.countNegative / rating.countPositive.toFloat(), 0.01f)
                    positiveScaleParams.horizontalWeight = 1f
                    positiveScaleSubParams.horizontalWeight = 0f
                    negativeScaleParams.horizontalWeight = negativeScaleWeight
                    // Bar and filler weights always sum to 1, so each side splits its track in
                    // proportion.
                    negativeScaleSubParams.horizontalWeight = 1f - negativeScaleWeight
                }
                else -> {
                    positiveScaleParams.horizontalWeight = Math.max(rating.countPositive / rating.countNegative.toFloat(), 0.01f)
                    positiveScaleSubParams.horizontalWeight = 1f - positiveScaleParams.horizontalWeight
                    negativeScaleParams.horizontalWeight = 1f
                    negativeScaleSubParams.horizontalWeight = 0f
                }
            }

            // The LayoutParams objects were mutated in place; assigning them back calls
            // requestLayout so the new weights take effect.
            ratingPositiveVotesScale.layoutParams = positiveScaleParams
            ratingPositiveVotesScaleSub.layoutParams = positiveScaleSubParams
            ratingNegativeVotesScale.layoutParams = negativeScaleParams
            ratingNegativeVotesScaleSub.layoutParams = negativeScaleSubParams

            // 270 degrees when expanded, 90 when collapsed.
            val arrowRotation = if (isExpanded) 270f else 90f

            if (repeat) {
                ratingExpandArrow.animate().rotation(arrowRotation).start()
            } else {
                ratingExpandArrow.rotation = arrowRotation
            }

            // repeat is passed through, so only a real state change since the last bind is treated
            // differently from an initial bind.
            if (isExpanded) ratingParamsExpansionLayout.expand(repeat) else ratingParamsExpansionLayout.collapse(repeat)
            ratingExpandText.text = if (isExpanded) context.getConfigString("label_roll_up") else context.getConfigString("label_details")

            val params = rating.params

            // The holder is reused across items, so old parameter rows must be cleared or they
            // would pile up on each bind.
            ratingParamsLayout.removeAllViews()

            // With no parameters the container is hidden, so an expanded card shows no empty
            // block.
            ratingParamsLayout.visible(params.isNotEmpty())

            for (param in params) {
                val itemView = LayoutInflater.from(context).inflate(R.layout.item_review_param, null)
                itemView.reviewParamName.text = param.name
                itemView.reviewParamValue.text = String.format("%.1f", param.value)
                // Each row shows the same maximum, Constants.MAX_RATING, next to its own value,
                // whose colour follows that value.
                itemView.reviewParamMaxRating.text = String.format("%d", Constants.MAX_RATING)
                itemView.reviewParamValue.setPositiveOrNegativeColor(param.value)
                ratingParamsLayout.addView(itemView)
            }
        }
    }
}
