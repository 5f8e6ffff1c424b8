/*
 * Moxy view state for HomeView: each call is wrapped in a command, queued, then forwarded to every
 * attached view.
 */
package ru.dramenia.app.presentation.home

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `HomeView$$State`: MvpViewState<HomeView>(),HomeView {

    override fun showTabCount(tabId:String, count: Int) {
        val viewCommand = ShowTabCountCommand(tabId, count)
        // Registers the command with its one-execution strategy first, so it stays queued if no
        // view is attached yet.
        viewCommands.beforeApply(viewCommand)

        // Returning here keeps the command pending; Moxy applies it when a view attaches.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showTabCount(tabId, count)
        }

        // Removes the command once delivered, so a later reattach does not repeat it.
        viewCommands.afterApply(viewCommand)
    }

    override fun selectTab(tabId: String) {
        val viewCommand = SelectTabCommand(tabId)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.selectTab(tabId)
        }

        viewCommands.afterApply(viewCommand)
    }

    inner class SelectTabCommand(val tabId: String):
        ViewCommand<HomeView>("selectTab", OneExecutionStateStrategy::class.java) {
        override fun apply(view: HomeView) {
            view.selectTab(tabId)
        }
    }

    inner class ShowTabCountCommand(val tabId: String, val count: Int):
        ViewCommand<HomeView>("showTabCount", OneExecutionStateStrategy::class.java) {
        override fun apply(view: HomeView) {
            view.showTabCount(tabId, count)
        }
    }
}
