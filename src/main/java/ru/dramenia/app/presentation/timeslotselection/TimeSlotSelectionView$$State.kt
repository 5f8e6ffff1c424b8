/*
 * Queues every call made on TimeSlotSelectionView as a command and forwards it to the views
 * currently attached, so that a view attaching later can have the latest state replayed to it.
 * Each overriding method wraps its argument in a matching inner command and passes it to
 * viewCommands.beforeApply. It then calls the same method on every attached view and finally calls
 * afterApply. All commands use AddToEndSingleStrategy, so the queue holds at most one command of
 * each kind, the latest, at its end.
 */
package ru.dramenia.app.presentation.timeslotselection

import java.util.Date

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

import ru.dramenia.app.domain.catalog.TimeSlot

// Moxy resolves the view state class by this exact name.
class `TimeSlotSelectionView$$State` : MvpViewState<TimeSlotSelectionView>(), TimeSlotSelectionView {

    /**
     * beforeApply runs before the view check so the call is recorded even with no view attached;
     * an earlier ShowLoadingCommand is replaced, so showLoading(true) then showLoading(false)
     * leaves only false to replay.
     */
    override fun showLoading(progress: Boolean) {
        val cmd = ShowLoadingCommand(progress)
        viewCommands.beforeApply(cmd)

        // With no view attached the method stops after queuing and skips afterApply; the queued
        // command is applied once a view attaches.
        if (hasNotView()) {
            return
        }

        // Attached views get the call directly with the same argument, not through the command
        // object.
        for (view in views) {
            view.showLoading(progress)
        }

        viewCommands.afterApply(cmd)
    }

    override fun showAvailableDates(dates: List<Date>) {
        val cmd = ShowAvailableDatesCommand(dates)
        viewCommands.beforeApply(cmd)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showAvailableDates(dates)
        }

        viewCommands.afterApply(cmd)
    }

    /**
     * A later call replaces the queued list, so only the most recent slots are replayed.
     */
    override fun showTimeSlots(timeSlots: List<TimeSlot>) {
        val cmd = ShowTimeSlotsCommand(timeSlots)
        viewCommands.beforeApply(cmd)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showTimeSlots(timeSlots)
        }

        viewCommands.afterApply(cmd)
    }

    override fun showEmptyView(show: Boolean) {
        val cmd = ShowEmptyViewCommand(show)
        viewCommands.beforeApply(cmd)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showEmptyView(show)
        }

        viewCommands.afterApply(cmd)
    }

    override fun showEmptyError(show: Boolean) {
        val cmd = ShowEmptyErrorCommand(show)
        viewCommands.beforeApply(cmd)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showEmptyError(show)
        }

        viewCommands.afterApply(cmd)
    }

    override fun showRefreshProgress(show: Boolean) {
        val cmd = ShowRefreshProgressCommand(show)
        viewCommands.beforeApply(cmd)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showRefreshProgress(show)
        }

        viewCommands.afterApply(cmd)
    }

    override fun showEmptyProgress(show: Boolean) {
        val cmd = ShowEmptyProgressCommand(show)
        viewCommands.beforeApply(cmd)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showEmptyProgress(show)
        }

        viewCommands.afterApply(cmd)
    }

    /**
     * Each command stores its argument and replays it in apply; the first constructor argument is
     * the tag naming the view method, and the strategy class decides how the queue treats repeats.
     */
    inner class ShowLoadingCommand internal constructor(val progress: Boolean) : ViewCommand<TimeSlotSelectionView>("showLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(view: TimeSlotSelectionView) {
            view.showLoading(progress)
        }
    }

    inner class ShowAvailableDatesCommand internal constructor(val dates: List<Date>) : ViewCommand<TimeSlotSelectionView>("showAvailableDates", AddToEndSingleStrategy::class.java) {

        override fun apply(view: TimeSlotSelectionView) {
            view.showAvailableDates(dates)
        }
    }

    inner class ShowTimeSlotsCommand internal constructor(val timeSlots: List<TimeSlot>) : ViewCommand<TimeSlotSelectionView>("showTimeSlots", AddToEndSingleStrategy::class.java) {

        override fun apply(view: TimeSlotSelectionView) {
            view.showTimeSlots(timeSlots)
        }
    }

    inner class ShowEmptyViewCommand internal constructor(val show: Boolean) : ViewCommand<TimeSlotSelectionView>("showEmptyView", AddToEndSingleStrategy::class.java) {

        override fun apply(view: TimeSlotSelectionView) {
            view.showEmptyView(show)
        }
    }

    inner class ShowEmptyErrorCommand internal constructor(val show: Boolean) : ViewCommand<TimeSlotSelectionView>("showEmptyError", AddToEndSingleStrategy::class.java) {

        override fun apply(view: TimeSlotSelectionView) {
            view.showEmptyError(show)
        }
    }

    inner class ShowRefreshProgressCommand internal constructor(val show: Boolean) : ViewCommand<TimeSlotSelectionView>("showRefreshProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: TimeSlotSelectionView) {
            view.showRefreshProgress(show)
        }
    }

    /**
     * Repeated showEmptyProgress calls keep only this last flag in the queue, so a reattached view
     * sees the final progress state.
     */
    inner class ShowEmptyProgressCommand internal constructor(val show: Boolean) : ViewCommand<TimeSlotSelectionView>("showEmptyProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: TimeSlotSelectionView) {
            view.showEmptyProgress(show)
        }
    }

}
