/*
 * Implements RemoveProductView as a Moxy view state: each call becomes a command object that is
 * recorded in viewCommands and then forwarded to every attached view. beforeApply runs first, so
 * the command is stored even when no view is attached, and a view attached later gets it replayed
 * through the command's apply. afterApply runs only after the command has been dispatched to the
 * views.
 */
package ru.dramenia.app.presentation.removeproduct

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

import ru.dramenia.app.domain.catalog.BasketItem

class `RemoveProductView$$State` : MvpViewState<RemoveProductView>(), RemoveProductView {
    override fun showLoading(show: Boolean) {
        val command = ShowLoadingCommand(show)
        viewCommands.beforeApply(command)
        // Returning here still leaves the command queued by beforeApply, so a later view receives
        // it.
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showLoading(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showItemsLoading(show: Boolean) {
        val command = ShowItemsLoadingCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showItemsLoading(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showItems(items: List<BasketItem>) {
        val command = ShowItemsCommand(items)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showItems(items)
        }
        viewCommands.afterApply(command)
    }

    override fun dismiss() {
        val command = DismissCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.dismiss()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The tag and strategy given here let AddToEndSingleStrategy find and replace the earlier
     * command of the same kind, so ShowLoadingCommand and ShowItemsLoadingCommand each keep their
     * own latest value.
     */
    inner class ShowLoadingCommand(val show: Boolean) :
        ViewCommand<RemoveProductView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RemoveProductView) {
            view.showLoading(show)
        }
    }

    inner class ShowItemsLoadingCommand(val show: Boolean) :
        ViewCommand<RemoveProductView>("showItemsLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RemoveProductView) {
            view.showItemsLoading(show)
        }
    }

    inner class ShowItemsCommand(val items: List<BasketItem>) :
        ViewCommand<RemoveProductView>("showItems", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RemoveProductView) {
            view.showItems(items)
        }
    }

    /**
     * DismissCommand carries no arguments, so replaying it just calls dismiss on the newly
     * attached view.
     */
    inner class DismissCommand : ViewCommand<RemoveProductView>("dismiss", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RemoveProductView) {
            view.dismiss()
        }
    }
}
