/*
 * Queues and forwards the detail presenter's showData and showLoading calls to attached views.
 * Both commands use AddToEndSingleStrategy, so the queue keeps only the newest command of each
 * name. A view that attaches later is replayed the last data and the last loading state, not every
 * intermediate call.
 */
package ru.dramenia.app.presentation.dynamicentity.detail

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `DynamicEntityDetailView$$State` : MvpViewState<DynamicEntityDetailView>(), DynamicEntityDetailView {
    /**
     * beforeApply runs even when no view is attached and replaces any older showData in the queue,
     * so only the latest entity is replayed.
     */
    override fun showData(data: DynamicEntityDetailViewData) {
        val showData = ShowDataCommand(data)
        viewCommands.beforeApply(showData)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showData(data)
        }
        viewCommands.afterApply(showData)
    }

    override fun showLoading(progress: Boolean) {
        val showLoading = ShowLoadingCommand(progress)
        viewCommands.beforeApply(showLoading)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showLoading(progress)
        }
        viewCommands.afterApply(showLoading)
    }

    inner class ShowLoadingCommand(
        val progress: Boolean
    ) : ViewCommand<DynamicEntityDetailView>(
        "showLoading",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: DynamicEntityDetailView) {
            mvpView.showLoading(progress)
        }
    }

    inner class ShowDataCommand(
        val data: DynamicEntityDetailViewData
    ) : ViewCommand<DynamicEntityDetailView>(
        "showData",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: DynamicEntityDetailView) {
            mvpView.showData(data)
        }
    }
}
