/*
 * Sits between AuthPresenter and its attached AuthView screens, recording each command and
 * forwarding it. Every method follows one order: build a command, record it in viewCommands by its
 * strategy, stop if no view is attached, otherwise call each view, then call afterApply. The inner
 * command classes hold the call's arguments so that apply can replay them to a view that attaches
 * later.
 */
package ru.dramenia.app.presentation.auth

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

open class `AuthView$$State` : MvpViewState<AuthView>(), AuthView {

    override fun showCodeInput() {
        val command =
            ShowCodeInputCommand()
        // Recording comes before the no-view check, so a call made while no screen is attached is
        // still replayed when one attaches.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showCodeInput()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The string is the tag that AddToEndSingleStrategy uses to drop an earlier showCodeInput
     * before appending this one.
     */
    inner class ShowCodeInputCommand : ViewCommand<AuthView>(
        "showCodeInput",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: AuthView) {
            view.showCodeInput()
        }
    }

    override fun showPhoneInput() {
        val command =
            ShowPhoneInputCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showPhoneInput()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowPhoneInputCommand : ViewCommand<AuthView>(
        "showPhoneInput",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: AuthView) {
            view.showPhoneInput()
        }
    }

    override fun showProgress(isVisible: Boolean) {
        val command =
            ShowProgressCommand(
                isVisible
            )
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showProgress(isVisible)
        }
        viewCommands.afterApply(command)
    }

    /**
     * isVisible is stored so that a view attaching later gets the last progress state, for example
     * false after a request has ended.
     */
    inner class ShowProgressCommand
    (
        val isVisible: Boolean
    ) : ViewCommand<AuthView>(
        "showProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: AuthView) {
            view.showProgress(isVisible)
        }
    }

    override fun showInvalidCodeMessage(type: Int, error: String) {
        val command =
            ShowInvalidCodeMessageCommand(
                type,
                error
            )
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showInvalidCodeMessage(type, error)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Only the latest error is kept, so after two failures only the second message is replayed.
     */
    inner class ShowInvalidCodeMessageCommand
    (
        val type: Int,
        val error: String
    ) : ViewCommand<AuthView>(
        "showInvalidCodeMessage",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: AuthView) {
            view.showInvalidCodeMessage(type, error)
        }
    }

}
