/*
 * Screen contract: show the loaded entry and toggle progress, with the strategy keeping the latest
 * call of each method.
 */
package ru.dramenia.app.presentation.stockwant

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.dramenia.app.domain.feed.News

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface StockWantView : MvpView {
    fun showStockInfo(stock: News)

    fun showLoading(progress: Boolean)
}
