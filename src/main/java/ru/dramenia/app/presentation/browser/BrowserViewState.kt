/*
 * Moxy view state for BrowserView. openUrl queues a command, calls each attached view, then lets
 * the strategy settle the command. With no view attached it stops after queuing, and
 * OpenUrlCommand later delivers the same url and headers through apply.
 */
package ru.dramenia.app.presentation.browser

import java.util.HashMap

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `BrowserView$$State` : MvpViewState<BrowserView>(), BrowserView {

    override fun openUrl(url: String, header: HashMap<String, String?>) {
        val command: ViewCommand<BrowserView> =
            OpenUrlCommand(url, header)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.openUrl(url, header)
        }
        viewCommands.afterApply(command)
    }

    inner class OpenUrlCommand(val url: String, val header: HashMap<String, String?>) :
        ViewCommand<BrowserView>("openUrl", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BrowserView) {
            view.openUrl(url, header)
        }
    }
}
