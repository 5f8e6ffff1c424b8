/*
 * Records every ChatView call as a command in viewCommands and forwards it to each attached view.
 * Each method builds its command, lets the command's strategy update the queue, and stops there if
 * no view is attached; otherwise it calls every view and then finishes the command. Queued
 * commands are replayed to views that attach later.
 */
package ru.dramenia.app.presentation.chat.detail

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.dramenia.app.domain.chat.Chat

// View state located by Moxy by name; records commands and replays them to attached views.
class `ChatView$$State` : MvpViewState<ChatView>(), ChatView {
    override fun showChatInfo(chat: Chat) {
        val command = ShowChatInfoCommand(chat)
        // The strategy runs before any view is called, so the queue holds the latest chat info
        // even with no view attached; a later call replaces it.
        viewCommands.beforeApply(command)
        // With no view attached the call ends here, leaving the command queued for replay and
        // skipping afterApply.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showChatInfo(chat)
        }

        // Lets the strategy finish the command once every view has received it.
        viewCommands.afterApply(command)
    }

    override fun showMessages(messages: List<Any>) {
        val command = ShowMessagesCommand(messages)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessages(messages)
        }

        viewCommands.afterApply(command)
    }

    override fun showSendProgress(progress: Boolean) {
        val command = ShowSendProgressCommand(progress)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSendProgress(progress)
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress(loading: Boolean) {
        val command = ShowProgressCommand(loading)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgress(loading)
        }

        viewCommands.afterApply(command)
    }

    override fun clearInput() {
        val command = ClearInputCommand()
        // If no view is attached, this command waits in the queue until one attaches.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.clearInput()
        }

        // Here the one-time strategy drops the command from the queue, so a view that attaches
        // later does not have its input cleared again.
        viewCommands.afterApply(command)
    }

    inner class ClearInputCommand : ViewCommand<ChatView>("clearInput", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ChatView) {
            view.clearInput()
        }
    }

    /**
     * Keeps the flag it was built with, so a replay shows the last state: showProgress(true)
     * followed by showProgress(false) leaves only false queued.
     */
    inner class ShowProgressCommand(val loading: Boolean) :
        ViewCommand<ChatView>("showProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ChatView) {
            view.showProgress(loading)
        }
    }

    inner class ShowSendProgressCommand(val progress: Boolean) :
        ViewCommand<ChatView>("showSendProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ChatView) {
            view.showSendProgress(progress)
        }
    }

    inner class ShowMessagesCommand(val messages: List<Any>) :
        ViewCommand<ChatView>("showMessages", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ChatView) {
            view.showMessages(messages)
        }
    }

    inner class ShowChatInfoCommand(val chat: Chat) :
        ViewCommand<ChatView>("showChatInfo", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ChatView) {
            view.showChatInfo(chat)
        }
    }
}
