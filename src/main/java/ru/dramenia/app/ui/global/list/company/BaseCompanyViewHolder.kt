/*
 * Fills the company row views that all company lists share (name, subscriber count, rating, vote
 * count and rounded logo) from a Company. The class is open so subclasses can override bind and
 * read the stored item.
 */
package ru.dramenia.app.ui.global.list.company

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.dramenia.app.R
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.extension.loadRoundedImage
import ru.dramenia.app.extension.setPositiveOrNegativeColor
import ru.dramenia.app.ui.global.widget.VectorCompatTextView

open class BaseCompanyViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    /**
     * Set on every bind, and reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var item: Company


    open fun bind(item: Company) {
        this.item = item

        with(itemView) {
            findViewById<TextView>(R.id.companyName).text = item.name

            findViewById<VectorCompatTextView>(R.id.companySubscribersCount).text =
                item.subscribersCount.toString()

            findViewById<VectorCompatTextView>(R.id.companyRating)
                .apply {
                    // Shows one decimal place, so 3.14159 displays as "3.1", using the default
                    // locale's decimal separator.
                    text = "%.1f".format(item.avgRecallValue)
                    setPositiveOrNegativeColor(item.avgRecallValue)
                }
            // Wraps the vote count in parentheses, so 12 shows as "(12)".
            findViewById<TextView>(R.id.companyRatingVotes)
                .text = "(${item.recallCount})"

            findViewById<ImageView>(R.id.companyLogo).apply {
                loadRoundedImage(
                    item.logotype,
                    placeholder = R.drawable.placeholder_image_round
                )
            }
        }
    }
}
