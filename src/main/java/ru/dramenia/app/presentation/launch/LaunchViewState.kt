/*
 * Moxy view state for LaunchView: every method wraps its call in a command, lets the command's
 * strategy update the queue, forwards it to attached views, then runs the strategy's after step.
 */
package ru.dramenia.app.presentation.launch

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.dramenia.app.presentation.global.AddToEndSingleTagStrategy

class `LaunchView$$State` : MvpViewState<LaunchView>(), LaunchView {

    override fun showError() {
        ShowErrorCommand().let { command ->
            viewCommands.beforeApply(command)
            // With no view attached the command stays as the strategy left it, to be applied on
            // attach.
            if (hasNotView()) return
            views.forEach { it.showError() }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Tagged MODE_TAG rather than its name so it groups with ShowProgressCommand under the tag
     * strategy.
     */
    inner class ShowErrorCommand
        : ViewCommand<LaunchView>(MODE_TAG, AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: LaunchView) {
            view.showError()
        }
    }

    override fun showProgress() {
        ShowProgressCommand().let { command ->
            viewCommands.beforeApply(command)
            if (hasNotView()) return
            views.forEach { it.showProgress() }
            viewCommands.afterApply(command)
        }
    }

    inner class ShowProgressCommand
        : ViewCommand<LaunchView>(MODE_TAG, AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: LaunchView) {
            view.showProgress()
        }
    }

    override fun recommendUpdate() {
        RecommendUpdateCommand().let { command ->
            viewCommands.beforeApply(command)
            if (hasNotView()) return
            views.forEach { it.recommendUpdate() }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Tagged by method name with AddToEndSingleStrategy, so a newer recommendUpdate replaces a
     * queued one.
     */
    inner class RecommendUpdateCommand
        : ViewCommand<LaunchView>("recommendUpdate", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LaunchView) {
            view.recommendUpdate()
        }
    }

    companion object {
        /**
         * Must equal LaunchView's private MODE_TAG, which this class cannot reference.
         */
        private const val MODE_TAG = "MODE"
    }
}
