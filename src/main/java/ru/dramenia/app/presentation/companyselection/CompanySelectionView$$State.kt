/*
 * Records every CompanySelectionView call as a Moxy command and forwards it to each attached view,
 * so a view that attaches later can be brought to the current state. Each method builds its
 * command, lets the command queue apply the command's strategy, calls the views directly, then
 * reports completion to the queue. All six commands use AddToEndSingleStrategy, which keeps at
 * most one queued command of each type, so only the latest showData or progress flag is replayed.
 * When no view is attached, the method returns after queuing and the command waits for the next
 * attach.
 */
package ru.dramenia.app.presentation.companyselection

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `CompanySelectionView$$State` : MvpViewState<CompanySelectionView>(), CompanySelectionView {

    override fun showRefreshProgress(show: Boolean) {
        val command = ShowRefreshProgressCommand(show)
        // The command is queued before the views are checked, so the call is kept even when no
        // view is attached right now.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply; the queued command is later replayed to a newly
        // attached view through its apply method.
        if (hasNotView()) return
        for (view in views) {
            view.showRefreshProgress(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showEmptyProgress(show: Boolean) {
        val command = ShowEmptyProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showEmptyProgress(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showPageProgress(show: Boolean) {
        val command = ShowPageProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showPageProgress(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showEmptyView(show: Boolean) {
        val command = ShowEmptyViewCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showEmptyView(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showEmptyError(show: Boolean, message: String?) {
        val command = ShowEmptyErrorCommand(show, message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showEmptyError(show, message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The command holds the same list reference it was given, so a later replay shows that list
     * object as it is at replay time.
     */
    override fun showData(show: Boolean, data: List<Any>) {
        val command = ShowDataCommand(show, data)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showData(show, data)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each inner command captures the call's arguments and replays them through apply when the
     * queue restores a view.
     */
    inner class ShowDataCommand(val show: Boolean, val data: List<Any>) :
        ViewCommand<CompanySelectionView>("showData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompanySelectionView) {
            view.showData(show, data)
        }
    }

    inner class ShowEmptyErrorCommand(val show: Boolean, val message: String?) :
        ViewCommand<CompanySelectionView>("showEmptyError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompanySelectionView) {
            view.showEmptyError(show, message)
        }
    }

    inner class ShowEmptyViewCommand(val show: Boolean) :
        ViewCommand<CompanySelectionView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompanySelectionView) {
            view.showEmptyView(show)
        }
    }

    inner class ShowPageProgressCommand(val show: Boolean) :
        ViewCommand<CompanySelectionView>("showPageProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompanySelectionView) {
            view.showPageProgress(show)
        }
    }

    inner class ShowEmptyProgressCommand(val show: Boolean) :
        ViewCommand<CompanySelectionView>("showEmptyProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompanySelectionView) {
            view.showEmptyProgress(show)
        }
    }

    inner class ShowRefreshProgressCommand(val show: Boolean) :
        ViewCommand<CompanySelectionView>("showRefreshProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompanySelectionView) {
            view.showRefreshProgress(show)
        }
    }
}
