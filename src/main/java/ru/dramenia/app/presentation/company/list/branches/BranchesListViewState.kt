/*
 * Forwards BranchesListView calls to attached views and keeps a command history for views that
 * attach later. Each override wraps its arguments in an inner command and hands it to
 * viewCommands.beforeApply. It returns early if no view is attached; otherwise it calls every view
 * in views and then afterApply. The six state commands use AddToEndSingleStrategy, which keeps
 * only the newest command of each kind for replay, while RequestPermissionCommand uses
 * OneExecutionStateStrategy. Each method follows a fixed order: record first, deliver second,
 * finalise last.
 */
package ru.dramenia.app.presentation.company.list.branches

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `BranchesListView$$State` : MvpViewState<BranchesListView>(), BranchesListView {

    override fun showRefreshProgress(show: Boolean) {
        val command = ShowRefreshProgressCommand(show)
        // The command is recorded before the attachment check, so a state change made while
        // detached is still shown once a view attaches.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view -> view.showRefreshProgress(show) }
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
        // The data list goes to each attached view, and the same list stays in ShowDataCommand for
        // a later replay.
        views.forEach { view -> view.showData(show, data) }
        viewCommands.afterApply(command)
    }

    override fun requestPermission() {
        // No arguments are captured; the command only marks that a permission prompt is pending.
        val command = RequestPermissionCommand()
        viewCommands.beforeApply(command)
        // If no view is attached, the request waits in the history and is shown to the next view
        // that attaches.
        if (hasNotView()) return
        views.forEach { view -> view.requestPermission() }
        // Under OneExecutionStateStrategy this step drops the command after delivery, so a later
        // reattach does not prompt again.
        viewCommands.afterApply(command)
    }

    inner class ShowRefreshProgressCommand(val show: Boolean) :
        ViewCommand<BranchesListView>("showRefreshProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BranchesListView) = view.showRefreshProgress(show)
    }

    inner class ShowEmptyProgressCommand(val show: Boolean) :
        ViewCommand<BranchesListView>("showEmptyProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BranchesListView) = view.showEmptyProgress(show)
    }

    inner class ShowPageProgressCommand(val show: Boolean) :
        ViewCommand<BranchesListView>("showPageProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BranchesListView) = view.showPageProgress(show)
    }

    inner class ShowEmptyViewCommand(val show: Boolean) :
        ViewCommand<BranchesListView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BranchesListView) = view.showEmptyView(show)
    }

    inner class ShowEmptyErrorCommand(val show: Boolean, val message: String?) :
        ViewCommand<BranchesListView>("showEmptyError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BranchesListView) = view.showEmptyError(show, message)
    }

    inner class ShowDataCommand(val show: Boolean, val data: List<Any>) :
        ViewCommand<BranchesListView>("showData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BranchesListView) = view.showData(show, data)
    }

    /**
     * The strategy class given here matches the method's annotation in BranchesListView, and it
     * decides how the prompt is kept in the history.
     */
    inner class RequestPermissionCommand : ViewCommand<BranchesListView>("requestPermission",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: BranchesListView) = view.requestPermission()
    }
}
