/*
 * Fills the shared review row from a Review: the date, the rating against a fixed maximum, the
 * advantage and disadvantage texts with their icons, and a list of parameter rows that is inflated
 * anew on each bind. Subclasses call bind through super first, then fill the title and image views
 * themselves.
 */
package ru.dramenia.app.ui.global.list.review

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.dramenia.app.R
import ru.dramenia.app.domain.review.Review
import ru.dramenia.app.extension.Constants
import ru.dramenia.app.extension.asDateTimeString
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.setPositiveOrNegativeColor
import ru.dramenia.app.extension.visible

open class BaseReviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private var item: Review? = null

    open fun bind(item: Review) {
        this.item = item

        itemView.apply {
            // When date is null the text is set to null, which also clears a value left over from
            // a recycled row.
            this.findViewById<TextView>(R.id.reviewDate).text = item.date?.asDateTimeString()
            this.findViewById<TextView>(R.id.reviewRating).text =
                String.format("%.1f", item.value)
            this.findViewById<TextView>(R.id.reviewMaxRating).text =
                "/" + String.format("%d", Constants.MAX_RATING)
            findViewById<TextView>(R.id.reviewRating).setPositiveOrNegativeColor(item.value)
            findViewById<ImageView>(R.id.reviewAdvantageIcon)
                .loadIcon("mat/ic_add_circle_outline:positiveColor")
            this.findViewById<TextView>(R.id.reviewAdvantageText).text =

                if (item.positiveText.isNullOrEmpty()) context.getConfigString("label_no")
                else item.positiveText

            findViewById<ImageView>(R.id.reviewDisadvantageIcon)
                .loadIcon("mat/ic_remove_circle_outline:negativeColor")
            this.findViewById<TextView>(R.id.reviewDisadvantageText).text =
                if (item.negativeText.isNullOrEmpty()) context.getConfigString("label_no")
                else item.negativeText

            val params = item.params

            // Holders are reused, so the previous review's parameter views must be removed first;
            // otherwise rows would pile up across binds.
            findViewById<LinearLayout>(R.id.reviewParamsLayout).removeAllViews()
            // Only a null list hides the layout; an empty list leaves it visible with no children.
            findViewById<LinearLayout>(R.id.reviewParamsLayout).visible(params != null)

            params?.forEach { param ->
                val paramView =
                    LayoutInflater.from(itemView.context)
                        .inflate(R.layout.item_review_param, null)
                paramView.findViewById<TextView>(R.id.reviewParamName).text = param.name
                paramView.findViewById<TextView>(R.id.reviewParamValue).text =
                    String.format("%d", param.value.toInt())
                paramView.findViewById<TextView>(R.id.reviewParamValue).setPositiveOrNegativeColor(
                    param.value
                )
                 findViewById<LinearLayout>(R.id.reviewParamsLayout).addView(paramView)
            }
        }
    }
}
