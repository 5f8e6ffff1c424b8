/*
 * Declares the feed screen's UI calls: progress indicators for refresh, first load and paging, the
 * empty and error states, the data list, and the tab strip and tab choice. Each StateStrategyType
 * annotation sets how FeedView$$State keeps that call for replay to views that attach later.
 */
package ru.dramenia.app.presentation.feed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface FeedView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRefreshProgress(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showEmptyProgress(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPageProgress(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showEmptyView(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showEmptyError(show: Boolean, message: String?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showData(show: Boolean, data: List<Any>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showTabs(show: Boolean)

    /**
     * Delivered once and not replayed, so a recreated view is not switched back to an old tab.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun selectTab(tabId: Int)
}
