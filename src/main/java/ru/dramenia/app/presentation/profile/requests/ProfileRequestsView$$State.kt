/*
 * Implements ProfileRequestsView as a Moxy view state. Each method wraps its arguments in a
 * command, records it in the command queue, then forwards the call to every attached view. All
 * commands use AddToEndSingleStrategy, so the queue keeps only the latest command per tag. A view
 * that attaches later therefore gets the last value of each of the six states replayed, not the
 * full history.
 */
package ru.dramenia.app.presentation.profile.requests

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.dramenia.app.domain.request.Request

// Class name follows Moxy's lookup convention
class `ProfileRequestsView$$State` : MvpViewState<ProfileRequestsView>(), ProfileRequestsView {
    /**
     * The command keeps the argument so apply can replay it on a view attached later; the tag
     * string is what the strategy matches to drop an earlier command of the same kind.
     */
    inner class ShowRefreshProgressCommand(val show: Boolean) :
        ViewCommand<ProfileRequestsView>("showRefreshProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileRequestsView) {
            view.showRefreshProgress(show)
        }

    }

    override fun showRefreshProgress(show: Boolean) {
        val command = ShowRefreshProgressCommand(show)
        // beforeApply runs before the view check, so the command is queued even with no view
        // attached, and that queued command is what a later view receives.
        viewCommands.beforeApply(command)
        // With no attached view the call stops here: nothing is delivered and afterApply is
        // skipped.
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showRefreshProgress(show)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowEmptyProgressCommand(val show: Boolean) :
        ViewCommand<ProfileRequestsView>("showEmptyProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileRequestsView) {
            view.showEmptyProgress(show)
        }

    }

    override fun showEmptyProgress(show: Boolean) {
        val command = ShowEmptyProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showEmptyProgress(show)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowPageProgressCommand(val show: Boolean) :
        ViewCommand<ProfileRequestsView>("showPageProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileRequestsView) {
            view.showPageProgress(show)
        }

    }

    override fun showPageProgress(show: Boolean) {
        val command = ShowPageProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showPageProgress(show)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowEmptyViewCommand(val show: Boolean) :
        ViewCommand<ProfileRequestsView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileRequestsView) {
            view.showEmptyView(show)
        }

    }

    override fun showEmptyView(show: Boolean) {
        val command = ShowEmptyViewCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showEmptyView(show)
        }
        viewCommands.afterApply(command)
    }

    /**
     * A null message is stored and replayed as null, the same as a non-null one.
     */
    inner class ShowEmptyErrorCommand(val show: Boolean, val message: String?) :
        ViewCommand<ProfileRequestsView>("showEmptyError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileRequestsView) {
            view.showEmptyError(show, message)
        }

    }

    override fun showEmptyError(show: Boolean, message: String?) {
        val command = ShowEmptyErrorCommand(show, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showEmptyError(show, message)
        }
        viewCommands.afterApply(command)
    }


    /**
     * The items list is stored as given, so a replay passes that same list object to the view.
     */
    inner class ShowRequestsCommand(val show: Boolean, val items: List<Request>) :
        ViewCommand<ProfileRequestsView>("showRequests", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileRequestsView) {
            view.showRequests(show, items)
        }

    }

    override fun showRequests(show: Boolean, items: List<Request>) {
        val command = ShowRequestsCommand(show, items)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showRequests(show, items)
        }
        viewCommands.afterApply(command)
    }
}
