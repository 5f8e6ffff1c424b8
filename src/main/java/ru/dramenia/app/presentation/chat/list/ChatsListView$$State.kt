/*
 * Buffers and forwards calls to the chat list screen through Moxy's view state. Each ChatsListView
 * method wraps its arguments in a matching inner command and hands it to viewCommands so the queue
 * records it. If any views are attached, it then calls the same method on every one of them.
 * Commands kept in the queue are replayed on views attached later, so a recreated screen gets its
 * last progress, error and list state back.
 */
package ru.dramenia.app.presentation.chat.list

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.dramenia.app.domain.chat.Chat

/**
 * Implements ChatsListView itself so presenters can call it in place of a real view; the inherited
 * views collection holds whatever views are currently attached.
 */
class `ChatsListView$$State`:MvpViewState<ChatsListView>(),ChatsListView{
    override fun showRefreshProgress(show: Boolean) {
        val command=ShowRefreshProgressCommand(show)
        // beforeApply runs before the attachment check so the command is queued even with no view
        // present; under AddToEndSingleStrategy an earlier command of the same class is dropped,
        // so showRefreshProgress(true) followed by showRefreshProgress(false) leaves only the
        // false one queued.
        viewCommands.beforeApply(command)


        // With no view attached the method stops here, and afterApply is skipped; the command
        // already sits in the queue and reaches the view when it attaches.
        if(hasNotView())
            return

        // apply the command to the all the views
        for(view in views) {
            view.showRefreshProgress(show)
        }
        // afterApply lets the strategy adjust the queue once the command has reached the live
        // views; it runs only after every attached view has been called.
        viewCommands.afterApply(command)
    }

    override fun showEmptyProgress(show: Boolean) {
        val command=ShowEmptyProgressCommand(show)
        viewCommands.beforeApply(command)


        if(hasNotView())
            return

        // apply the command to the all the views
        for(view in views) {
            view.showEmptyProgress(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showPageProgress(show: Boolean) {
        val command=ShowPageProgressCommand(show)
        viewCommands.beforeApply(command)


        if(hasNotView())
            return

        // apply the command to the all the views
        for(view in views) {
            view.showPageProgress(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showEmptyView(show: Boolean) {
        val command=ShowEmptyViewCommand(show)
        viewCommands.beforeApply(command)


        if(hasNotView())
            return

        // apply the command to the all the views
        for(view in views) {
            view.showEmptyView(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showAuthError(show: Boolean) {
        val command=ShowAuthErrorCommand(show)
        viewCommands.beforeApply(command)


        if(hasNotView())
            return

        // apply the command to the all the views
        for(view in views) {
            view.showAuthError(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showEmptyError(show: Boolean, message: String?) {
        // The message may be null and is stored as is in the command, so a later replay passes the
        // same null to the view.
        val command=ShowEmptyErrorCommand(show,message)
        viewCommands.beforeApply(command)


        if(hasNotView())
            return

        // apply the command to the all the views
        for(view in views) {
            view.showEmptyError(show,message)
        }
        viewCommands.afterApply(command)
    }

    override fun showChats(show: Boolean, chats: List<Chat>) {
        // The command holds the same chats list object that was passed in, and only the newest
        // showChats call survives in the queue, so a view attached later receives that list.
        val command=ShowChatsCommand(show,chats)
        viewCommands.beforeApply(command)


        if(hasNotView())
            return

        // apply the command to the all the views
        for(view in views) {
            view.showChats(show,chats)
        }
        viewCommands.afterApply(command)
    }

    override fun setItemControlEnabled(enabled: Boolean) {
        val command=SetItemControlEnabledCommand(enabled)
        viewCommands.beforeApply(command)


        if(hasNotView())
            return

        // apply the command to the all the views
        for(view in views) {
            view.setItemControlEnabled(enabled)
        }
        viewCommands.afterApply(command)
    }

    override fun showLoading(progress: Boolean) {
        val command=ShowLoadingCommand(progress)
        viewCommands.beforeApply(command)


        if(hasNotView())
            return

        // apply the command to the all the views
        for(view in views) {
            view.showLoading(progress)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each command's tag string matches the view method it replays, and apply repeats that call on
     * a single view with the stored arguments.
     */
    inner class ShowRefreshProgressCommand(val show: Boolean) : ViewCommand<ChatsListView>("showRefreshProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChatsListView) {
            view.showRefreshProgress(show)
        }
    }

    inner class ShowEmptyProgressCommand(val show: Boolean) : ViewCommand<ChatsListView>("showEmptyProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChatsListView) {
            view.showEmptyProgress(show)
        }
    }

    inner class ShowPageProgressCommand(val show: Boolean) : ViewCommand<ChatsListView>("showPageProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChatsListView) {
            view.showPageProgress(show)
        }
    }

    inner class ShowEmptyViewCommand(val show: Boolean) : ViewCommand<ChatsListView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChatsListView) {
            view.showEmptyView(show)
        }
    }

    inner class ShowAuthErrorCommand(val show: Boolean) : ViewCommand<ChatsListView>("showAuthError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChatsListView) {
            view.showAuthError(show)
        }
    }

    inner class ShowEmptyErrorCommand(val show: Boolean,val message:String?) : ViewCommand<ChatsListView>("showEmptyError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChatsListView) {
            view.showEmptyError(show,message)
        }
    }

    inner class ShowChatsCommand(val show: Boolean,val chats: List<Chat>) : ViewCommand<ChatsListView>("showChats", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChatsListView) {
            view.showChats(show,chats)
        }
    }

    inner class SetItemControlEnabledCommand(val enabled:Boolean) : ViewCommand<ChatsListView>("setItemControlEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChatsListView) {
            view.setItemControlEnabled(enabled)
        }
    }

    inner class ShowLoadingCommand(val progress: Boolean) : ViewCommand<ChatsListView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChatsListView) {
            view.showLoading(progress)
        }
    }
}
