/*
 * Commands the basket screen accepts; under AddToEndSingleStrategy only the latest call of each
 * command is kept and replayed to a view that reattaches.
 */
package ru.dramenia.app.presentation.basket

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface BasketView : MvpView {

    fun showRefreshProgress(progress: Boolean)
    fun showLoading(progress: Boolean)
    fun showItems(items: List<Any>)
    fun showAuthError(show: Boolean)
}
