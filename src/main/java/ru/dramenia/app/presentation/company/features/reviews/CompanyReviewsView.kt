/*
 * Declares what a presenter can tell the company reviews screen: progress indicators for refresh,
 * empty state and paging, the empty view, the error and review list states, and the rating.
 */
package ru.dramenia.app.presentation.company.features.reviews

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.dramenia.app.domain.review.Review
import ru.dramenia.app.presentation.company.CompanyRatingWrapper

/**
 * Every method uses AddToEndSingleStrategy, so the stored view state keeps only the latest call
 * per method and moves it to the end of the queue.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface CompanyReviewsView : MvpView {
    fun showRefreshProgress(show: Boolean)
    fun showEmptyProgress(show: Boolean)
    fun showPageProgress(show: Boolean)

    fun showEmptyView(show: Boolean)
    fun showEmptyError(show: Boolean, message: String?)
    fun showReviews(show: Boolean, reviews: List<Review>)

    fun showRating(wrapper: CompanyRatingWrapper)
}
