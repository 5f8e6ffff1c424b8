/*
 * Declares the detail screen's two calls. The interface annotation makes AddToEndSingleStrategy
 * apply to both.
 */
package ru.dramenia.app.presentation.dynamicentity.detail

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface DynamicEntityDetailView : MvpView {

    fun showLoading(progress: Boolean)

    fun showData(data: DynamicEntityDetailViewData)
}
