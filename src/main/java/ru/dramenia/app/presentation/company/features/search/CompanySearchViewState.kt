/*
 * Relays CompanySearchView calls from a presenter to attached views and keeps a command history
 * that can be replayed. Each override builds a command holding its arguments and passes it to
 * viewCommands.beforeApply so the strategy can record it. It then stops if no view is attached;
 * otherwise it forwards the call to every view in views and calls afterApply. The inner command
 * classes carry the same arguments and call the matching view method again when the history is
 * replayed to a view that attaches later. All six commands use AddToEndSingleStrategy, so the
 * history holds at most one command of each kind, the newest.
 */
package ru.dramenia.app.presentation.company.features.search

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `CompanySearchView$$State` : MvpViewState<CompanySearchView>(), CompanySearchView {

    override fun showRefreshProgress(show: Boolean) {
        val command = ShowRefreshProgressCommand(show)
        // beforeApply runs before the attachment check, so the command is queued even with no view
        // attached; for example, showRefreshProgress(true) sent while detached still reaches the
        // next view that attaches.
        viewCommands.beforeApply(command)
        // With no view attached, the live call and afterApply are both skipped, and the queued
        // command is the only way the call gets delivered.
        if (hasNotView()) return
        views.forEach { view -> view.showRefreshProgress(show) }
        // afterApply runs only after every attached view has received the call, so the strategy
        // adjusts the history once delivery is done.
        viewCommands.afterApply(command)
    }

    override fun showEmptyProgress(show: Boolean) {
        val command = ShowEmptyProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view -> view.showEmptyProgress(show) }
        viewCommands.afterApply(command)
    }

    override fun showPageProgress(show: Boolean) {
        val command = ShowPageProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view -> view.showPageProgress(show) }
        viewCommands.afterApply(command)
    }

    override fun showEmptyView(show: Boolean) {
        val command = ShowEmptyViewCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view -> view.showEmptyView(show) }
        viewCommands.afterApply(command)
    }

    override fun showEmptyError(show: Boolean, message: String?) {
        val command = ShowEmptyErrorCommand(show, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view -> view.showEmptyError(show, message) }
        viewCommands.afterApply(command)
    }

    override fun showData(show: Boolean, data: List<Any>) {
        val command = ShowDataCommand(show, data)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view -> view.showData(show, data) }
        viewCommands.afterApply(command)
    }

    inner class ShowRefreshProgressCommand(val show: Boolean) :
        ViewCommand<CompanySearchView>("showRefreshProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompanySearchView) = view.showRefreshProgress(show)
    }

    inner class ShowEmptyProgressCommand(val show: Boolean) :
        ViewCommand<CompanySearchView>("showEmptyProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompanySearchView) = view.showEmptyProgress(show)
    }

    inner class ShowPageProgressCommand(val show: Boolean) :
        ViewCommand<CompanySearchView>("showPageProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompanySearchView) = view.showPageProgress(show)
    }

    inner class ShowEmptyViewCommand(val show: Boolean) :
        ViewCommand<CompanySearchView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompanySearchView) = view.showEmptyView(show)
    }

    /**
     * Keeps the nullable message as given, so a replay passes the same null or text that the
     * presenter sent.
     */
    inner class ShowEmptyErrorCommand(val show: Boolean, val message: String?) :
        ViewCommand<CompanySearchView>("showEmptyError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompanySearchView) = view.showEmptyError(show, message)
    }

    inner class ShowDataCommand(val show: Boolean, val data: List<Any>) :
        ViewCommand<CompanySearchView>("showData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompanySearchView) = view.showData(show, data)
    }
}
