/*
 * Moxy view state for PromoView. Each call is recorded as a command before it is forwarded to the
 * attached views, so views that attach later can be replayed what was kept. Both commands use
 * AddToEndSingleStrategy, which keeps only the latest command of each kind.
 */
package ru.dramenia.app.presentation.promo

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

// Moxy locates this class by name: view interface name + "$$State"
open class `PromoView$$State` : MvpViewState<PromoView>(), PromoView {

    override fun showLoading(progress: Boolean) {
        val command = ShowLoadingCommand(progress)
        viewCommands.beforeApply(command)
        // beforeApply has already stored the command, so with no view attached it is still kept
        // for replay, but afterApply is skipped.
        if (hasNotView()) return
        views.forEach { it.showLoading(progress) }
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMessage(message) }
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<PromoView>(
        "showMessage",
        AddToEndSingleStrategy::class.java
    ){
        override fun apply(view: PromoView) {
            view.showMessage(message)
        }
    }

    inner class ShowLoadingCommand(val progress: Boolean) : ViewCommand<PromoView>(
        "showLoading",
        AddToEndSingleStrategy::class.java
    ){
        override fun apply(view: PromoView) {
            view.showLoading(progress)
        }
    }

}
