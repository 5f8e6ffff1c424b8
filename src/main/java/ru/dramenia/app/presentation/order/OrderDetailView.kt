/*
 * Declares what the order detail screen can show; with this strategy each new call replaces the
 * earlier one of the same command in the view state.
 */
package ru.dramenia.app.presentation.order

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.dramenia.app.domain.order.OrderInfo

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface OrderDetailView : MvpView {
    fun showProgress(show: Boolean)
    fun showOrder(items: List<OrderInfo>)
}
