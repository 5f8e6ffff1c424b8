/*
 * Implements ReviewCreateView by turning each call into a command for Moxy's view command queue.
 * Each method wraps its arguments in an inner command and passes it to beforeApply. It returns
 * early if no view is attached, otherwise forwards the call to every view and then calls
 * afterApply. Every command uses AddToEndSingleStrategy, so a view that attaches later is replayed
 * only the latest call of each kind.
 */
package ru.dramenia.app.presentation.company.features.createreview

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.dramenia.app.domain.review.ReviewParamDynamic

class `ReviewCreateView$$State` : MvpViewState<ReviewCreateView>(), ReviewCreateView {

    override fun showLoading(progress: Boolean) {
        val command = ShowLoadingCommand(progress)
        viewCommands.beforeApply(command)

        // Without a view the command still sits in the queue from beforeApply, so it is replayed
        // on the next attach.
        if (hasNotView()) {
            return
        }

        views.forEach { it.showLoading(progress) }

        viewCommands.afterApply(command)
    }

    override fun showParamsLoading(show: Boolean) {
        val command = ShowParamsLoadingCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showParamsLoading(show) }

        viewCommands.afterApply(command)
    }

    override fun showParamsError(show: Boolean) {
        val command = ShowParamsErrorCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showParamsError(show) }

        viewCommands.afterApply(command)
    }

    override fun showParams(
            show: Boolean,
            params: List<ReviewParamDynamic>
    ) {
        // The command holds the same list and items it was given, so later value changes on those
        // ReviewParamDynamic objects appear on replay.
        val command = ShowParamsCommand(show, params)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showParams(show, params) }

        viewCommands.afterApply(command)
    }

    /**
     * The string is the command's tag, which the strategy uses to find and replace the earlier
     * command of the same kind.
     */
    inner class ShowLoadingCommand(val progress: Boolean) : ViewCommand<ReviewCreateView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ReviewCreateView) {
            view.showLoading(progress)
        }
    }

    inner class ShowParamsLoadingCommand(val show: Boolean) : ViewCommand<ReviewCreateView>("showParamsLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ReviewCreateView) {
            view.showParamsLoading(show)
        }
    }

    inner class ShowParamsErrorCommand(val show: Boolean) : ViewCommand<ReviewCreateView>("showParamsError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ReviewCreateView) {
            view.showParamsError(show)
        }
    }

    inner class ShowParamsCommand(val show: Boolean, val params: List<ReviewParamDynamic>) : ViewCommand<ReviewCreateView>("showParams", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ReviewCreateView) {
            view.showParams(show, params)
        }
    }

}
