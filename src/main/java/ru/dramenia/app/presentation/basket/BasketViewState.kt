/*
 * Records every BasketView call as a tagged command and forwards it to the attached views, so a
 * view that attaches later is brought up to date by replaying the kept commands. Each method first
 * hands its command to viewCommands.beforeApply, which under AddToEndSingleStrategy drops any
 * earlier command with the same tag and appends the new one. It then calls every attached view and
 * finally afterApply. Each tag is the method name, so two showLoading calls leave only the second
 * one queued.
 */
package ru.dramenia.app.presentation.basket

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `BasketView$$State` : MvpViewState<BasketView>(), BasketView {

    override fun showRefreshProgress(progress: Boolean) {
        val command = ShowRefreshProgressCommand(progress)
        viewCommands.beforeApply(command)

        // With no view attached, beforeApply has already queued the command, so returning here
        // only defers it until a view attaches, and afterApply is skipped.
        if (hasNotView()) return

        for (curView in views) {
            curView.showRefreshProgress(progress)
        }

        viewCommands.afterApply(command)
    }

    override fun showLoading(progress: Boolean) {
        val command = ShowLoadingCommand(progress)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (curView in views) {
            curView.showLoading(progress)
        }

        viewCommands.afterApply(command)
    }

    override fun showItems(items: List<Any>) {
        val command = ShowItemsCommand(items)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (curView in views) {
            curView.showItems(items)
        }

        viewCommands.afterApply(command)
    }

    override fun showAuthError(show: Boolean) {
        val command = ShowAuthErrorCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (curView in views) {
            curView.showAuthError(show)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the showRefreshProgress argument so the call can be replayed onto a view that attaches
     * later; its tag decides which earlier command it replaces.
     */
    inner class ShowRefreshProgressCommand(
        val progress: Boolean
    ) : ViewCommand<BasketView>(SHOWREFRESHPROGRESS_TAG, AddToEndSingleStrategy::class.java) {

        override fun apply(view: BasketView) {
            view.showRefreshProgress(progress)
        }
    }

    inner class ShowLoadingCommand(
        val progress: Boolean
    ) : ViewCommand<BasketView>(SHOWLOADING_TAG, AddToEndSingleStrategy::class.java) {

        override fun apply(view: BasketView) {
            view.showLoading(progress)
        }
    }

    inner class ShowItemsCommand(
        val items: List<Any>
    ) : ViewCommand<BasketView>(SHOWITEMS_TAG, AddToEndSingleStrategy::class.java) {

        override fun apply(view: BasketView) {
            view.showItems(items)
        }
    }

    inner class ShowAuthErrorCommand(
        val show: Boolean
    ) : ViewCommand<BasketView>(SHOWAUTHERROR_TAG, AddToEndSingleStrategy::class.java) {

        override fun apply(view: BasketView) {
            view.showAuthError(show)
        }
    }

    /**
     * Each command needs its own tag because the strategy matches commands by tag when it replaces
     * them.
     */
    companion object {

        private const val SHOWREFRESHPROGRESS_TAG = "showRefreshProgress"

        private const val SHOWLOADING_TAG = "showLoading"

        private const val SHOWITEMS_TAG = "showItems"

        private const val SHOWAUTHERROR_TAG = "showAuthError"
    }
}
