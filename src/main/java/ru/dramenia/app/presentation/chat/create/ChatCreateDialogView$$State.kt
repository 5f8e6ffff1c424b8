/*
 * Records each showLoading call in the Moxy command queue and passes it on to attached views.
 * AddToEndSingleStrategy keeps only the latest value, so a view that attaches during a request
 * still gets the current loading state.
 */
package ru.dramenia.app.presentation.chat.create

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

open class `ChatCreateDialogView$$State` : MvpViewState<ChatCreateDialogView>(), ChatCreateDialogView {

    override fun showLoading(progress: Boolean) {
        val command = ShowLoadingCommand(progress)
        viewCommands.beforeApply(command)
        // With no view attached, the queued command waits for the next view.
        if (hasNotView()) {
            return
        }
        views.forEach { it.showLoading(progress) }
        viewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand(
    	val progress: Boolean
    ) : ViewCommand<ChatCreateDialogView>("showLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ChatCreateDialogView) {
            view.showLoading(progress)
        }

    }

}
