/*
 * Moxy view state for the order detail view: each call is wrapped in a command, recorded in the
 * command queue, and passed on to every attached view.
 */
package ru.dramenia.app.presentation.order

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

import ru.dramenia.app.domain.order.OrderInfo

class `OrderDetailView$$State` : MvpViewState<OrderDetailView>(), OrderDetailView {
    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)

        // Recorded before the attached-view check, so a call made while no view is attached is
        // still kept and replayed when one attaches.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showProgress(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showOrder(items: List<OrderInfo>) {
        val command = ShowOrderCommand(items)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showOrder(items)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Keeps the argument so the call can be replayed on a view attached later.
     */
    inner class ShowProgressCommand(val show: Boolean) : ViewCommand<OrderDetailView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OrderDetailView) {
            view.showProgress(show)
        }
    }

    inner class ShowOrderCommand(val items: List<OrderInfo>) : ViewCommand<OrderDetailView>("showOrder", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OrderDetailView) {
            view.showOrder(items)
        }
    }
}
