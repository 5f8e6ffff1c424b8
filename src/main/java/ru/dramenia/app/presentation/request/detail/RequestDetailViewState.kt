/*
 * Moxy view state for RequestDetailView: each call becomes a command that is queued first and then
 * sent to every attached view, or is left queued when no view is attached.
 */
package ru.dramenia.app.presentation.request.detail

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

import ru.dramenia.app.presentation.dynamicentity.detail.DynamicEntityDetailViewData

// Records each command so it can be replayed to views that attach later.
class `RequestDetailView$$State` : MvpViewState<RequestDetailView>(), RequestDetailView {
    /**
     * The command is queued before the view check, so data shown while no view is attached still
     * reaches a view once one attaches.
     */
    override fun showData(data: DynamicEntityDetailViewData) {
        val command = ShowDataCommand(data)
        // Under AddToEndSingleStrategy this drops any earlier ShowDataCommand and appends this
        // one, so only the latest data is replayed.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showData(data)
        viewCommands.afterApply(command)
    }

    override fun showLoading(progress: Boolean) {
        val command = ShowLoadingCommand(progress)
        // Same pattern: showLoading(true) followed by showLoading(false) leaves only the false
        // command queued.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showLoading(progress)
        viewCommands.afterApply(command)
    }

    /**
     * Stores the flag so a queued call is replayed with the same argument.
     */
    inner class ShowLoadingCommand(val progress: Boolean) : ViewCommand<RequestDetailView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RequestDetailView?) = view!!.showLoading(progress)
    }

    inner class ShowDataCommand(val data: DynamicEntityDetailViewData) : ViewCommand<RequestDetailView>("showData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RequestDetailView?) = view!!.showData(data)
    }
}
