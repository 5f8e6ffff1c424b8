/*
 * Declares what the reviews presenter can show: loading indicators, empty and error states, the
 * review list and the company rating. The interface-level AddToEndSingleStrategy keeps the latest
 * call of each method for replay.
 */
package ru.dramenia.app.presentation.profile.reviews

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.dramenia.app.domain.review.Review
import ru.dramenia.app.presentation.company.CompanyRatingWrapper

@StateStrategyType(AddToEndSingleStrategy::class)
interface ProfileReviewsView : MvpView {

    fun showRefreshProgress(show: Boolean)

    fun showEmptyProgress(show: Boolean)

    fun showPageProgress(show: Boolean)

    fun showEmptyView(show: Boolean)

    fun showEmptyError(show: Boolean, message: String?)

    fun showReviews(show: Boolean, reviews: List<Review>)

    fun showRating(wrapper: CompanyRatingWrapper)
}
