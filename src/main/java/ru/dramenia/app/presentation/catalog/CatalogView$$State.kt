/*
 * Stands in for CatalogView toward the presenter: each call is recorded as a command in the Moxy
 * command queue and, if views are attached, is also passed to each of them. All five commands use
 * AddToEndSingleStrategy, so the queue keeps only the latest command of each kind. A view that
 * attaches later is brought up to date by replaying just the most recent items, progress flags,
 * order availability and basket.
 */
package ru.dramenia.app.presentation.catalog

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.dramenia.app.domain.catalog.Basket
import ru.dramenia.app.domain.catalog.CatalogItem

open class `CatalogView$$State` : MvpViewState<CatalogView>(), CatalogView {

    /**
     * Each override follows the same order: build the command, queue it, stop if no view is
     * attached, otherwise call every view and then notify the queue.
     */
    override fun showItems(items: List<CatalogItem>) {
        val command = ShowItemsCommand(items)
        // Queued before the view check so the call is kept even when nothing is attached. Under
        // AddToEndSingleStrategy it replaces any earlier ShowItemsCommand.
        viewCommands.beforeApply(command)
        // With no view attached, the command stays queued and is applied to the next view that
        // attaches.
        if (hasNotView()) {
            return
        }
        views.forEach { it.showItems(items) }
        viewCommands.afterApply(command)
    }

    override fun showRefreshProgress(progress: Boolean) {
        val command = ShowRefreshProgressCommand(progress)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.showRefreshProgress(progress) }
        viewCommands.afterApply(command)
    }

    override fun showLoading(progress: Boolean) {
        val command = ShowLoadingCommand(progress)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        // Example: showLoading(true) followed by showLoading(false) while detached leaves only the
        // false command, so the view that attaches next sees no spinner.
        views.forEach { it.showLoading(progress) }
        viewCommands.afterApply(command)
    }

    override fun setOrderAvailable(orderAvailable: Boolean) {
        val command = SetOrderAvailableCommand(orderAvailable)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.setOrderAvailable(orderAvailable) }
        viewCommands.afterApply(command)
    }

    /**
     * A null basket is queued and delivered like any other value.
     */
    override fun showBasket(basket: Basket?) {
        val command = ShowBasketCommand(basket)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.showBasket(basket) }
        viewCommands.afterApply(command)
    }

    /**
     * Each inner command holds the arguments of one call and replays it through apply when the
     * queue restores a view.
     */
    inner class ShowBasketCommand(
    	val basket: Basket?
    ) : ViewCommand<CatalogView>("showBasket", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CatalogView) {
            view.showBasket(basket)
        }

    }

    inner class SetOrderAvailableCommand(
    	val orderAvailable: Boolean
    ) : ViewCommand<CatalogView>("setOrderAvailable", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CatalogView) {
            view.setOrderAvailable(orderAvailable)
        }

    }

    inner class ShowLoadingCommand(
    	val progress: Boolean
    ) : ViewCommand<CatalogView>("showLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CatalogView) {
            view.showLoading(progress)
        }

    }

    inner class ShowRefreshProgressCommand(
    	val progress: Boolean
    ) : ViewCommand<CatalogView>("showRefreshProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CatalogView) {
            view.showRefreshProgress(progress)
        }

    }

    inner class ShowItemsCommand(
    	val items: List<CatalogItem>
    ) : ViewCommand<CatalogView>("showItems", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CatalogView) {
            view.showItems(items)
        }

    }

}
