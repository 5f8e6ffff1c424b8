/*
 * Declares the screen's display calls; the interface-level AddToEndSingleStrategy keeps only each
 * method's latest call for replay to a newly attached view.
 */
package ru.dramenia.app.presentation.company.features.createreview

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.dramenia.app.domain.review.ReviewParamDynamic

@StateStrategyType(AddToEndSingleStrategy::class)
interface ReviewCreateView : MvpView {
    fun showLoading(progress: Boolean)

    fun showParamsLoading(show: Boolean)

    fun showParamsError(show: Boolean)

    fun showParams(
            show: Boolean,
            params: List<ReviewParamDynamic>
    )
}
