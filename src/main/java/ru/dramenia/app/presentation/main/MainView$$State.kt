/*
 * Moxy view state for MainView. Each MainView call is wrapped in a command, recorded in
 * viewCommands under its strategy, and then forwarded to every attached view. With no view
 * attached, the call only lands in the queue, which replays it to views that attach later. Drawer
 * setup is kept until it runs once, while each of the other four commands keeps only its latest
 * instance.
 */
package ru.dramenia.app.presentation.main

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `MainView$$State` : MvpViewState<MainView>(), MainView {
    override fun initDrawer() {
        val command = InitDrawerCommand()
        // beforeApply runs before the no-view return, so the command is queued even when nothing
        // is attached yet.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.initDrawer()
        }

        // This is skipped on the early return. For the one-execution strategy, afterApply is what
        // removes the command, so with no view the command waits for the next attach.
        viewCommands.afterApply(command)
    }

    override fun onAppChanged() {
        val command = OnAppChangedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.onAppChanged()
        }

        viewCommands.afterApply(command)
    }

    override fun showAuthCheckDialog() {
        val command = ShowAuthCheckDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showAuthCheckDialog()
        }

        viewCommands.afterApply(command)
    }

    override fun openNavDrawer(open: Boolean) {
        // The argument is captured in the command so that a replay passes the same flag; for
        // example, openNavDrawer(true) replays as open.
        val command = OpenNavDrawerCommand(open)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.openNavDrawer(open)
        }

        viewCommands.afterApply(command)
    }

    override fun enableNavDrawer(enable: Boolean) {
        val command = EnableNavDrawerCommand(enable)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.enableNavDrawer(enable)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The enableNavDrawer tag lets AddToEndSingleStrategy drop an older enable command when a new
     * one arrives, so only the last flag replays.
     */
    inner class EnableNavDrawerCommand internal constructor(@JvmField val enable: Boolean) :
        ViewCommand<MainView>("enableNavDrawer", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainView) {
            view.enableNavDrawer(enable)
        }
    }

    inner class OpenNavDrawerCommand internal constructor(@JvmField val open: Boolean) :
        ViewCommand<MainView>("openNavDrawer", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainView) {
            view.openNavDrawer(open)
        }
    }

    inner class ShowAuthCheckDialogCommand internal constructor() :
        ViewCommand<MainView>("showAuthCheckDialog", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainView) {
            view.showAuthCheckDialog()
        }
    }

    inner class OnAppChangedCommand internal constructor() :
        ViewCommand<MainView>("onAppChanged", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainView) {
            view.onAppChanged()
        }
    }

    inner class InitDrawerCommand internal constructor() :
        ViewCommand<MainView>("initDrawer", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainView) {
            view.initDrawer()
        }
    }

}
