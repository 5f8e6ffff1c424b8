/*
 * Moxy view state for ProfileView. Each method wraps its arguments in a command and lets
 * viewCommands record it under the command's strategy. It then forwards the call to every attached
 * view. Because recording happens before the view check, calls made while no view is attached are
 * kept and replayed on attach, as far as each strategy allows.
 */
package ru.dramenia.app.presentation.profile.info

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ProfileView$$State` : MvpViewState<ProfileView>(), ProfileView {

    override fun showUserInfo(items: List<ProfileItem>) {
        val command = ShowUserInfoCommand(items)
        viewCommands.beforeApply(command)
        // With no view attached, the recorded command stays queued and afterApply is skipped.
        if (hasNotView()) return
        for (view in views) {
            view.showUserInfo(items)
        }
        viewCommands.afterApply(command)
    }

    override fun showLoading(show: Boolean) {
        val command = ShowLoadingCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showLoading(show)
        }
        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.logout()
        }
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingle keeps only the newest command with this tag, so a reattached view gets just
     * the latest list.
     */
    inner class ShowUserInfoCommand(val items: List<ProfileItem>) : ViewCommand<ProfileView>(
        "showUserInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileView) {
            view.showUserInfo(items)
        }
    }

    inner class ShowLoadingCommand(val show: Boolean) : ViewCommand<ProfileView>(
        "showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileView) {
            view.showLoading(show)
        }
    }

    /**
     * OneExecution drops the command once it has run, so logout reaches a view only once.
     */
    inner class LogoutCommand : ViewCommand<ProfileView>(
        "logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileView) {
            view.logout()
        }
    }
}
