/*
 * Queues each forceUpdate call and forwards it to the attached views. The single tag keeps only
 * the latest call, and that call is replayed to a view that attaches afterwards.
 */
package ru.dramenia.app.presentation.blocking

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `BlockingView$$State` : MvpViewState<BlockingView>(), BlockingView {

    override fun forceUpdate() {
        val command = ForceUpdateCommand()
        viewCommands.beforeApply(command)

        // When no view is attached, the queued command waits for the next attach.
        if (hasNotView()) return

        for (curView in views) {
            curView.forceUpdate()
        }

        viewCommands.afterApply(command)
    }

    inner class ForceUpdateCommand : ViewCommand<BlockingView>(FORCEUPDATE_TAG, AddToEndSingleStrategy::class.java) {

        override fun apply(view: BlockingView) {
            view.forceUpdate()
        }
    }

    companion object {

        private const val FORCEUPDATE_TAG = "forceUpdate"
    }
}
