/*
 * Buffers and forwards PlusView calls. Each method wraps its arguments in a ViewCommand, records
 * it in viewCommands, calls every attached view and then reports completion through afterApply.
 * When no view is attached, the command stays recorded and is replayed through its apply method
 * once a view attaches. All four commands use AddToEndSingleStrategy, so a newer command of the
 * same type replaces the older one. For example, showLoading(true) followed by showLoading(false)
 * while detached leaves only showLoading(false) to replay.
 */
package ru.dramenia.app.presentation.plus

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `PlusView$$State` : MvpViewState<PlusView>(), PlusView {

    override fun showLoading(loading: Boolean) {
        val command = ShowLoadingCommand(loading)
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, but beforeApply has already queued the command for
        // later replay.
        if (hasNotView()) return
        views.forEach { view ->
            view.showLoading(loading)
        }
        viewCommands.afterApply(command)
    }

    override fun showItems(items: List<Any>) {
        val command = ShowItemsCommand(items)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.showItems(items)
        }
        viewCommands.afterApply(command)
    }

    override fun dismissDialog() {
        val command = DismissDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.dismissDialog()
        }
        viewCommands.afterApply(command)
    }

    override fun hideDialog() {
        val command = HideDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.hideDialog()
        }
        viewCommands.afterApply(command)
    }


    /**
     * apply runs when queued commands are replayed onto a newly attached view.
     */
    inner class ShowLoadingCommand(val loading: Boolean) :
        ViewCommand<PlusView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlusView) {
            view.showLoading(loading)
        }
    }

    inner class ShowItemsCommand(val items: List<Any>) :
        ViewCommand<PlusView>("showItems", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlusView) {
            view.showItems(items)
        }
    }

    inner class DismissDialogCommand() :
            ViewCommand<PlusView>("dismissDialog", AddToEndSingleStrategy::class.java) {
            override fun apply(view: PlusView) {
                view.dismissDialog()
            }
        }

    inner class HideDialogCommand() :
            ViewCommand<PlusView>("hideDialog", AddToEndSingleStrategy::class.java) {
            override fun apply(view: PlusView) {
                view.hideDialog()
            }
        }

    }
