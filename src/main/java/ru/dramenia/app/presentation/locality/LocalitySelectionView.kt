/*
 * Declares the picker's view calls; each defaults to AddToEndSingleStrategy, so the latest call of
 * each is replayed on reattach, while requestPermission runs once.
 */
package ru.dramenia.app.presentation.locality

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface LocalitySelectionView : MvpView {
    fun showRefreshProgress(show: Boolean)
    fun showEmptyProgress(show: Boolean)
    fun showEmptyView(show: Boolean)
    fun showEmptyError(show: Boolean, message: String?)
    fun showLocalities(show: Boolean, localities: List<LocalityWrapper>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun requestPermission()
}
