/*
 * Declares the commands the presenter sends to its view; under AddToEndSingleStrategy Moxy keeps
 * only the latest call of each command for replay.
 */
package ru.dramenia.app.presentation.removeproduct

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.dramenia.app.domain.catalog.BasketItem

@StateStrategyType(AddToEndSingleStrategy::class)
interface RemoveProductView : MvpView {
    fun showLoading(show: Boolean)
    fun showItemsLoading(show: Boolean)
    fun showItems(items: List<BasketItem>)
    fun dismiss()
}
