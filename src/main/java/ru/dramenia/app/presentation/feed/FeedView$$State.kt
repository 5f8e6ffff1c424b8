/*
 * Records each FeedView call as a Moxy command, so UI state can be replayed to views that attach
 * later, and forwards the call to every view attached now. Each method builds a command and passes
 * it to the queue's beforeApply, where its strategy updates the stored history. If no view is
 * attached, the method stops there; otherwise it calls the same method on each view and then calls
 * afterApply. Seven of the eight calls use AddToEndSingleStrategy, which keeps only the newest
 * command per tag, while selectTab uses OneExecutionStateStrategy so a tab switch is delivered
 * once rather than replayed.
 */
package ru.dramenia.app.presentation.feed

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `FeedView$$State` : MvpViewState<FeedView>(), FeedView {
    override fun showRefreshProgress(show: Boolean) {
        val command = ShowRefreshProgressCommand(show)
        // beforeApply runs before the view check, so the command is stored even when no view is
        // attached and can be applied once one attaches.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so a one-execution command stays queued until a view
        // attaches and receives it.
        if (hasNotView()) return

        views.forEach { it.showRefreshProgress(show) }

        // afterApply lets the strategy drop a command once it has been shown, which
        // OneExecutionStateStrategy relies on; add-to-end-single commands stay for replay.
        viewCommands.afterApply(command)
    }

    override fun showEmptyProgress(show: Boolean) {
        val command = ShowEmptyProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showEmptyProgress(show) }

        viewCommands.afterApply(command)
    }

    override fun showPageProgress(show: Boolean) {
        val command = ShowPageProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showPageProgress(show) }

        viewCommands.afterApply(command)
    }

    override fun showEmptyView(show: Boolean) {
        val command = ShowEmptyViewCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showEmptyView(show) }

        viewCommands.afterApply(command)
    }

    override fun showEmptyError(show: Boolean, message: String?) {
        val command = ShowEmptyErrorCommand(show, message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showEmptyError(show, message) }

        viewCommands.afterApply(command)
    }

    override fun showData(show: Boolean, data: List<Any>) {
        val command = ShowDataCommand(show, data)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showData(show, data) }

        viewCommands.afterApply(command)
    }

    override fun showTabs(show: Boolean) {
        val command = ShowTabsCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showTabs(show) }

        viewCommands.afterApply(command)
    }

    override fun selectTab(tabId: Int) {
        val command = SelectTabCommand(tabId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.selectTab(tabId) }

        viewCommands.afterApply(command)
    }

    /**
     * The string tag is what AddToEndSingleStrategy matches on: a new showRefreshProgress command
     * replaces any older command with the same tag, so a reattached view sees only the latest show
     * value.
     */
    inner class ShowRefreshProgressCommand(val show: Boolean)
        : ViewCommand<FeedView>("showRefreshProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showRefreshProgress(show)
        }
    }

    inner class ShowEmptyProgressCommand(val show: Boolean)
        : ViewCommand<FeedView>("showEmptyProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showEmptyProgress(show)
        }
    }

    inner class ShowPageProgressCommand(val show: Boolean)
        : ViewCommand<FeedView>("showPageProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showPageProgress(show)
        }
    }

    inner class ShowEmptyViewCommand(val show: Boolean)
        : ViewCommand<FeedView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showEmptyView(show)
        }
    }

    /**
     * message may be null and is passed to the view unchanged.
     */
    inner class ShowEmptyErrorCommand(val show: Boolean, val message: String?)
        : ViewCommand<FeedView>("showEmptyError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showEmptyError(show, message)
        }
    }

    /**
     * On reattach the view receives the same show flag and list that were given in the most recent
     * showData call.
     */
    inner class ShowDataCommand(val show: Boolean, val data: List<Any>)
        : ViewCommand<FeedView>("showData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showData(show, data)
        }
    }

    inner class ShowTabsCommand(val show: Boolean)
        : ViewCommand<FeedView>("showTabs", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showTabs(show)
        }
    }

    /**
     * When a newly attached view is restored, this command is applied once and then removed, so an
     * old tab selection is not repeated on later reattachments.
     */
    inner class SelectTabCommand(val tabId: Int)
        : ViewCommand<FeedView>("selectTab", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.selectTab(tabId)
        }
    }
}
