/*
 * Records every CompanyHistoryView call as a command so Moxy can replay screen state to views that
 * attach later. Each view method wraps its arguments in a ViewCommand, passes it to
 * viewCommands.beforeApply, forwards the call to every attached view, and then calls afterApply.
 * Every command uses AddToEndSingleStrategy, so the queue keeps only the latest command with a
 * given tag, placed at the end. When no view is attached, the command is still recorded but not
 * delivered, and afterApply is skipped.
 */
package ru.dramenia.app.presentation.company.features.history

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.dramenia.app.domain.HistoryEvent

class `CompanyHistoryView$$State` : MvpViewState<CompanyHistoryView>(), CompanyHistoryView {

    /**
     * The tag "showRefreshProgress" identifies this command. Under AddToEndSingleStrategy a new
     * call replaces the queued one with the same tag, so show=true followed by show=false leaves
     * only show=false.
     */
    class ShowRefreshProgressCommand(
            val show: Boolean
    ) : ViewCommand<CompanyHistoryView>(
            "showRefreshProgress",
            AddToEndSingleStrategy::class.java
    ) {
        /**
         * apply is what a view that attaches later receives when the stored command is replayed.
         */
        override fun apply(view: CompanyHistoryView) {
            view.showRefreshProgress(show)
        }
    }

    override fun showRefreshProgress(show: Boolean) {
        val command = ShowRefreshProgressCommand(
                show
        )
        // Recording happens before the no-view check, so a call made while detached still reaches
        // a view that attaches later.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        // views can hold more than one attached view, and each receives the same arguments.
        views.forEach {
            it.showRefreshProgress(
                    show
            )
        }
        // afterApply is reached only when at least one view was attached and received the call.
        viewCommands.afterApply(command)
    }

    class ShowEmptyProgressCommand(
            val show: Boolean
    ) : ViewCommand<CompanyHistoryView>(
            "showEmptyProgress",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompanyHistoryView) {
            view.showEmptyProgress(show)
        }
    }

    override fun showEmptyProgress(show: Boolean) {
        val command = ShowEmptyProgressCommand(
                show
        )
        // The same record-then-deliver order as showRefreshProgress applies here and in every
        // method below.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showEmptyProgress(
                    show
            )
        }
        viewCommands.afterApply(command)
    }

    class ShowPageProgressCommand(
            val show: Boolean
    ) : ViewCommand<CompanyHistoryView>(
            "showPageProgress",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompanyHistoryView) {
            view.showPageProgress(show)
        }
    }

    override fun showPageProgress(show: Boolean) {
        val command = ShowPageProgressCommand(
                show
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showPageProgress(
                    show
            )
        }
        viewCommands.afterApply(command)
    }

    class ShowEmptyViewCommand(
            val show: Boolean
    ) : ViewCommand<CompanyHistoryView>(
            "showEmptyView",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompanyHistoryView) {
            view.showEmptyView(show)
        }
    }

    override fun showEmptyView(show: Boolean) {
        val command = ShowEmptyViewCommand(
                show
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showEmptyView(
                    show
            )
        }
        viewCommands.afterApply(command)
    }

    /**
     * message is nullable because the presenter sends null when there is no error to describe.
     */
    class ShowEmptyErrorCommand(
            val show: Boolean,
            val message: String?
    ) : ViewCommand<CompanyHistoryView>(
            "showEmptyError",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompanyHistoryView) {
            view.showEmptyError(show, message)
        }
    }

    override fun showEmptyError(show: Boolean, message: String?) {
        val command = ShowEmptyErrorCommand(
                show,
                message
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showEmptyError(
                    show,
                    message
            )
        }
        viewCommands.afterApply(command)
    }

    /**
     * Replaying re-delivers the events list that was passed in, together with its show flag, so a
     * re-attached view gets the latest page data.
     */
    class ShowEventsCommand(
            val show: Boolean,
            val events: List<HistoryEvent>
    ) : ViewCommand<CompanyHistoryView>(
            "showEvents",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompanyHistoryView) {
            view.showEvents(show, events)
        }
    }

    override fun showEvents(show: Boolean, events: List<HistoryEvent>) {
        val command = ShowEventsCommand(
                show,
                events
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showEvents(
                    show,
                    events
            )
        }
        // As in the other methods, this point is reached only if a view was attached.
        viewCommands.afterApply(command)
    }

}
