/*
 * Records each ProfileHistoryView call as a command and passes it to every attached view, so that
 * a view attaching later can be brought up to date. Every method follows the same order: build the
 * command, hand it to viewCommands.beforeApply, return if no view is attached, otherwise call the
 * same method on each view, then call afterApply. Each inner command class holds the call's
 * arguments and its method name, and replays the call through apply.
 */
package ru.dramenia.app.presentation.profile.history

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.dramenia.app.domain.HistoryEvent

class `ProfileHistoryView$$State` : MvpViewState<ProfileHistoryView>(), ProfileHistoryView {

    override fun showRefreshProgress(show: Boolean) {
        val command = ShowRefreshProgressCommand(show)
        // beforeApply comes before the no-view check, so the command is queued even with no view
        // attached. Under AddToEndSingleStrategy, it replaces any earlier command of the same
        // class.
        viewCommands.beforeApply(command)

        // Here the command exists only in viewCommands, until a view attaches and it is applied.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showRefreshProgress(show)
        }

        // Lets the strategy act after delivery. The command stays queued for views that attach
        // later.
        viewCommands.afterApply(command)
    }


    override fun showEmptyProgress(show: Boolean) {
        val command = ShowEmptyProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showEmptyProgress(show)
        }

        viewCommands.afterApply(command)
    }


    override fun showPageProgress(show: Boolean) {
        val command = ShowPageProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showPageProgress(show)
        }

        viewCommands.afterApply(command)
    }


    override fun showEmptyView(show: Boolean) {
        val command = ShowEmptyViewCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showEmptyView(show)
        }

        viewCommands.afterApply(command)
    }


    override fun showEmptyError(show: Boolean, message: String?) {
        val command = ShowEmptyErrorCommand(show, message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showEmptyError(show, message)
        }

        viewCommands.afterApply(command)
    }


    override fun showEvents(show: Boolean, events: List<HistoryEvent>) {
        // The command keeps the list it is given, so a reattached view is shown the last events
        // without a new load.
        val command = ShowEventsCommand(show, events)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showEvents(show, events)
        }

        viewCommands.afterApply(command)
    }


    /**
     * The name and the strategy class tell viewCommands how to queue this command next to the
     * others.
     */
    inner class ShowRefreshProgressCommand(val show: Boolean) :
            ViewCommand<ProfileHistoryView>("showRefreshProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileHistoryView?) {
            // When view is null, apply does nothing.
            view?.showRefreshProgress(show)
        }
    }


    inner class ShowEmptyProgressCommand(val show: Boolean) :
            ViewCommand<ProfileHistoryView>("showEmptyProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileHistoryView?) {
            view?.showEmptyProgress(show)
        }
    }


    inner class ShowPageProgressCommand(val show: Boolean) :
            ViewCommand<ProfileHistoryView>("showPageProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileHistoryView?) {
            view?.showPageProgress(show)
        }
    }


    inner class ShowEmptyViewCommand(val show: Boolean) :
            ViewCommand<ProfileHistoryView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileHistoryView?) {
            view?.showEmptyView(show)
        }
    }

    /**
     * A null message is stored and replayed as null, the same as when the presenter passed no
     * error.
     */
    inner class ShowEmptyErrorCommand(val show: Boolean, val message: String?) :
            ViewCommand<ProfileHistoryView>("showEmptyError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileHistoryView?) {
            view?.showEmptyError(show, message)
        }
    }

    inner class ShowEventsCommand(val show: Boolean, val events: List<HistoryEvent>) :
            ViewCommand<ProfileHistoryView>("showEvents", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileHistoryView?) {
            view?.showEvents(show, events)
        }
    }
}
