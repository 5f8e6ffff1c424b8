/*
 * Buffers calls to OrdersView so a presenter can drive the orders screen whether or not a view is
 * attached. Each method wraps its arguments in a command, registers it in viewCommands, forwards
 * the call to every attached view and then calls afterApply. Queued commands are replayed to views
 * that attach later. Every command uses AddToEndSingleStrategy, so the queue holds at most the
 * latest call of each kind.
 */
package ru.dramenia.app.presentation.order

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.dramenia.app.domain.order.OrderExtended

/**
 * Implements OrdersView itself, so presenters call the same six methods on it that the screen
 * implements.
 */
class `OrdersView$$State` : MvpViewState<OrdersView>(),
    OrdersView {

    /**
     * Keeps the flag so apply can replay the call on a view that attaches after the call was made.
     */
    inner class ShowEmptyProgressCommand internal constructor(val show: Boolean) :
        ViewCommand<OrdersView>(
            "showEmptyProgress",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: OrdersView) {
            view.showEmptyProgress(show)
        }
    }

    override fun showEmptyProgress(show: Boolean) {
        val command =
            ShowEmptyProgressCommand(
                show
            )
        // This must run before the view check, because with no view attached the queue is the only
        // place the state survives. Example: showEmptyProgress(true) then showEmptyProgress(false)
        // while detached leaves only the false command, which a later view receives.
        viewCommands.beforeApply(command)

        // With no attached view, the call ends here and afterApply is not reached.
        if (hasNotView()) return

        for (view in views) {
            view.showEmptyProgress(show)
        }

        // Runs only after every attached view has handled the call.
        viewCommands.afterApply(command)
    }


    inner class ShowPageProgressCommand internal constructor(val show: Boolean) :
        ViewCommand<OrdersView>(
            "showPageProgress",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: OrdersView) {
            view.showPageProgress(show)
        }
    }

    override fun showPageProgress(show: Boolean) {
        val command =
            ShowPageProgressCommand(
                show
            )
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showPageProgress(show)
        }

        viewCommands.afterApply(command)
    }


    inner class ShowRefreshProgressCommand internal constructor(val show: Boolean) :
        ViewCommand<OrdersView>(
            "showRefreshProgress",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: OrdersView) {
            view.showRefreshProgress(show)
        }
    }

    override fun showRefreshProgress(show: Boolean) {
        val command =
            ShowRefreshProgressCommand(
                show
            )
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showRefreshProgress(show)
        }

        viewCommands.afterApply(command)
    }


    inner class ShowEmptyViewCommand internal constructor(val show: Boolean) :
        ViewCommand<OrdersView>(
            "showEmptyView",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: OrdersView) {
            view.showEmptyView(show)
        }
    }

    override fun showEmptyView(show: Boolean) {
        val command =
            ShowEmptyViewCommand(
                show
            )
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showEmptyView(show)
        }

        viewCommands.afterApply(command)
    }


    /**
     * Keeps the nullable message with the flag, so a replayed error passes the same text, or null,
     * as the original call.
     */
    inner class ShowEmptyErrorCommand internal constructor(val show: Boolean, val message: String?) :
        ViewCommand<OrdersView>(
            "showEmptyError",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: OrdersView) {
            view.showEmptyError(show, message)
        }
    }

    override fun showEmptyError(show: Boolean, message: String?) {
        val command =
            ShowEmptyErrorCommand(
                show, message
            )
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showEmptyError(show, message)
        }

        viewCommands.afterApply(command)
    }


    /**
     * Holds the list given to showOrders, and a replay passes that same list to the new view.
     */
    inner class ShowOrdersCommand internal constructor(val show: Boolean, val orders: List<OrderExtended>) :
        ViewCommand<OrdersView>(
            "showOrders",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: OrdersView) {
            view.showOrders(show, orders)
        }
    }

    override fun showOrders(show: Boolean, orders: List<OrderExtended>) {
        val command =
            ShowOrdersCommand(
                show, orders
            )
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showOrders(show, orders)
        }

        viewCommands.afterApply(command)
    }

}
