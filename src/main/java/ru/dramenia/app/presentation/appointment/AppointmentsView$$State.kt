/*
 * Records each AppointmentsView call as a command so Moxy can replay it to views that attach
 * later, and forwards the call at once to any views attached now. Every method keeps the same
 * order: build the command, pass it to viewCommands.beforeApply so the strategy queues it, return
 * if no view is attached, call each attached view, then call afterApply. Every command uses
 * AddToEndSingleStrategy, so a new call drops the earlier queued command with the same tag. Only
 * the latest call of each method is replayed, for example the last showRefreshProgress(false)
 * after a true.
 */
package ru.dramenia.app.presentation.appointment

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.dramenia.app.domain.appointment.Appointment

class `AppointmentsView$$State` : MvpViewState<AppointmentsView>(), AppointmentsView {
    override fun showRefreshProgress(show: Boolean) {
        val command = ShowRefreshProgressCommand(show)
        // The command is queued before the view check, so a call made while no view is attached is
        // still delivered on the next attach.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showRefreshProgress(show)
        }

        // Reached only when at least one view received the call, because the early return skips
        // it.
        viewCommands.afterApply(command)
    }

    override fun showEmptyProgress(show: Boolean) {
        val command = ShowEmptyProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showEmptyProgress(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showPageProgress(show: Boolean) {
        val command = ShowPageProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showPageProgress(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showEmptyView(show: Boolean) {
        val command = ShowEmptyViewCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showEmptyView(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showEmptyError(show: Boolean, message: String?) {
        val command = ShowEmptyErrorCommand(show, message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showEmptyError(show, message)
        }

        viewCommands.afterApply(command)
    }

    override fun showAppointments(show: Boolean, appointments: List<Appointment>) {
        // The command keeps the list reference it was given, and replay delivers that same list.
        val command = ShowAppointmentsCommand(show, appointments)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showAppointments(show, appointments)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The tag string is what the strategy matches, so each command class must keep a tag unique to
     * its method.
     */
    inner class ShowRefreshProgressCommand(val show: Boolean) : ViewCommand<AppointmentsView>(
            "showRefreshProgress",
            AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: AppointmentsView) {
            view.showRefreshProgress(show)
        }
    }

    inner class ShowEmptyProgressCommand(val show: Boolean) : ViewCommand<AppointmentsView>(
            "showEmptyProgress",
            AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: AppointmentsView) {
            view.showEmptyProgress(show)
        }
    }

    inner class ShowPageProgressCommand(val show: Boolean) : ViewCommand<AppointmentsView>(
            "showPageProgress",
            AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: AppointmentsView) {
            view.showPageProgress(show)
        }
    }

    inner class ShowEmptyViewCommand(val show: Boolean) : ViewCommand<AppointmentsView>(
            "showEmptyView",
            AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: AppointmentsView) {
            view.showEmptyView(show)
        }
    }

    /**
     * The nullable message is stored as given, so a replay repeats a null message as null.
     */
    inner class ShowEmptyErrorCommand(val show: Boolean, val message: String?) : ViewCommand<AppointmentsView>(
            "showEmptyError",
            AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: AppointmentsView) {
            view.showEmptyError(show, message)
        }
    }

    inner class ShowAppointmentsCommand(val show: Boolean, val appointments: List<Appointment>) : ViewCommand<AppointmentsView>(
            "showAppointments",
            AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: AppointmentsView) {
            view.showAppointments(show, appointments)
        }
    }
}
