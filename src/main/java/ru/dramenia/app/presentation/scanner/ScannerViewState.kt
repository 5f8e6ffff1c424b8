/*
 * Moxy view state for ScannerView: every call is wrapped in a command, queued, and passed to each
 * attached view, and the queue holds it only until it has run once.
 */
package ru.dramenia.app.presentation.scanner

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.dramenia.app.domain.demo.Demo

class `ScannerView$$State`: MvpViewState<ScannerView>(), ScannerView {

    override fun showLoading(progress: Boolean) {
        val command = ShowLoadingCommand(progress)
        // If no view is attached, the command stays queued and runs when one attaches; the queue
        // then drops it once a view has run it.
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) view.showLoading(progress)
        // Under OneExecutionStateStrategy this removes the command from the queue, so a later
        // attach does not repeat it.
        viewCommands.afterApply(command)
    }

    override fun checkCode(res: Demo) {
        // Same flow as showLoading, carrying the Demo result to the view.
        val command = CheckCodeCommand(res)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) view.checkCode(res)
        viewCommands.afterApply(command)
    }

    override fun duplicateApp() {
        // Takes no arguments, so the command only records that the call happened.
        val command = DuplicateAppCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) view.duplicateApp()
        viewCommands.afterApply(command)
    }

    override fun startWithPermission() {
        val command = StartWithPermissionCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) view.startWithPermission()
        viewCommands.afterApply(command)
    }

    /**
     * Stores the flag so a queued call runs with the same argument.
     */
    inner class ShowLoadingCommand(val progress: Boolean) : ViewCommand<ScannerView>("showLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ScannerView) = view.showLoading(progress)
    }

    inner class CheckCodeCommand(val res: Demo) : ViewCommand<ScannerView>("checkCode", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ScannerView) = view.checkCode(res)
    }

    inner class DuplicateAppCommand : ViewCommand<ScannerView>("duplicateApp", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ScannerView) = view.duplicateApp()
    }

    inner class StartWithPermissionCommand : ViewCommand<ScannerView>("startWithPermission", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ScannerView) = view.startWithPermission()
    }
}
