/*
 * Screen contract for request detail: show entity data and toggle a loading indicator.
 */
package ru.dramenia.app.presentation.request.detail

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.dramenia.app.presentation.dynamicentity.detail.DynamicEntityDetailViewData

/**
 * Keeps just the latest call of each method for replay.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface RequestDetailView : MvpView {

    fun showData(data: DynamicEntityDetailViewData)

    fun showLoading(progress: Boolean)
}
