/*
 * Declares the orders screen's display calls: three progress indicators, an empty state, an error
 * with an optional message, and the order list, each switched by a show flag.
 */
package ru.dramenia.app.presentation.order

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.dramenia.app.domain.order.OrderExtended

@StateStrategyType(AddToEndSingleStrategy::class)
interface OrdersView : MvpView {

    fun showEmptyProgress(show: Boolean)

    fun showPageProgress(show: Boolean)

    fun showRefreshProgress(show: Boolean)

    fun showEmptyView(show: Boolean)

    fun showEmptyError(show: Boolean, message: String?)

    fun showOrders(show: Boolean, orders: List<OrderExtended>)

}
