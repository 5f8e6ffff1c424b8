/*
 * Moxy view state for SearchView: each call becomes a command that is queued and then sent to
 * every attached view. Under AddToEndSingleStrategy the queue keeps just the newest command of
 * each kind, so a view that attaches later is restored to the last value of every toggle.
 */
package ru.dramenia.app.presentation.search

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

import ru.dramenia.app.domain.company.SearchResult

class `SearchView$$State` : MvpViewState<SearchView>(), SearchView{
    override fun showRefreshProgress(show: Boolean) {
        val command = ShowRefreshProgressCommand(show)
        // Queuing comes before the view check, so a call made while detached is replayed on attach
        // rather than lost.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showRefreshProgress(show)
        // For AddToEndSingleStrategy this leaves the queue as is; the pruning already happened in
        // beforeApply.
        viewCommands.afterApply(command)
    }

    override fun showEmptyProgress(show: Boolean) {
        // Example: showEmptyProgress(true) then showEmptyProgress(false) leaves one
        // ShowEmptyProgressCommand holding false.
        val command = ShowEmptyProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showEmptyProgress(show)
        viewCommands.afterApply(command)
    }

    override fun showEmptyView(show: Boolean) {
        val command = ShowEmptyViewCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showEmptyView(show)
        viewCommands.afterApply(command)
    }

    override fun showEmptyError(show: Boolean, message: String?) {
        // Both arguments are stored in the command, so a replay shows the same message, null
        // included.
        val command = ShowEmptyErrorCommand(show, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showEmptyError(show, message)
        viewCommands.afterApply(command)
    }

    override fun showResults(show: Boolean, results: List<SearchResult>) {
        // A replay passes the same results list and show flag; a newer showResults replaces this
        // command in the queue.
        val command = ShowResultsCommand(show, results)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showResults(show, results)
        viewCommands.afterApply(command)
    }

    override fun showPopupWindow(show: Boolean) {
        val command = ShowPopupWindowCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showPopupWindow(show)
        viewCommands.afterApply(command)
    }

    /**
     * Each command keeps its call's arguments; the tag names the method and the strategy class
     * decides how the queue treats the command.
     */
    inner class ShowPopupWindowCommand(val show : Boolean) : ViewCommand<SearchView>("showPopupWindow", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SearchView) = view.showPopupWindow(show)
    }

    inner class ShowRefreshProgressCommand(val show : Boolean) : ViewCommand<SearchView>("showRefreshProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SearchView) = view.showRefreshProgress(show)
    }

    inner class ShowEmptyProgressCommand(val show: Boolean) : ViewCommand<SearchView>("showEmptyProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SearchView) = view.showEmptyProgress(show)
    }

    inner class ShowEmptyViewCommand(val show: Boolean) : ViewCommand<SearchView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SearchView) = view.showEmptyView(show)
    }

    inner class ShowEmptyErrorCommand(val show: Boolean, val message: String?) : ViewCommand<SearchView>("showEmptyError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SearchView) = view.showEmptyError(show, message)
    }

    inner class ShowResultsCommand(val show: Boolean, val results: List<SearchResult>) : ViewCommand<SearchView>("showResults", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SearchView) = view.showResults(show, results)
    }
}
