/*
 * Moxy view state for ProfileSettingsView. Each call wraps its arguments in a command, records it
 * in viewCommands under that command's strategy, and then applies it to every attached view. Moxy
 * replays the recorded commands to a view that attaches later, which is how the screen keeps its
 * state when the view is recreated.
 */
package ru.dramenia.app.presentation.profile.settings

import java.util.Date

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.dramenia.app.model.data.settings.SettingsData

class `ProfileSettingsView$$State` : MvpViewState<ProfileSettingsView>(), ProfileSettingsView {

    override fun showSettings(data: SettingsData) {
        val command = ShowSettingsCommand(data)
        // beforeApply runs before the view check, so the command is stored even with no view
        // attached and can be replayed on the next attach.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSettings(data) }
        // afterApply lets the strategy act once the command has run; for one-execution commands
        // this removes them from the queue.
        viewCommands.afterApply(command)
    }

    override fun showDaysSelectionDialog(notificationsDays: BooleanArray) {
        val command = ShowDaysSelectionDialogCommand(notificationsDays)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showDaysSelectionDialog(notificationsDays) }
        viewCommands.afterApply(command)
    }

    override fun showTimeStartSelectionDialog(date: Date) {
        val command = ShowTimeStartSelectionDialogCommand(date)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showTimeStartSelectionDialog(date) }
        viewCommands.afterApply(command)
    }

    override fun showTimeEndSelectionDialog(date: Date) {
        val command = ShowTimeEndSelectionDialogCommand(date)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showTimeEndSelectionDialog(date) }
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps only the newest showSettings command, so a reattached view gets
     * just the latest settings, not every emission.
     */
    inner class ShowSettingsCommand(val data: SettingsData) : ViewCommand<ProfileSettingsView>("showSettings",
            AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileSettingsView) {
            view.showSettings(data)
        }
    }

    /**
     * With OneExecutionStateStrategy, a dialog queued while no view is attached waits for the next
     * attach, but a dialog already shown is not shown again after the view is recreated.
     */
    inner class ShowDaysSelectionDialogCommand(val notificationsDays: BooleanArray) : ViewCommand<ProfileSettingsView>(
            "showDaysSelectionDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileSettingsView) {
            view.showDaysSelectionDialog(notificationsDays)
        }
    }

    inner class ShowTimeStartSelectionDialogCommand(val time: Date) : ViewCommand<ProfileSettingsView>(
            "showTimeStartSelectionDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileSettingsView) {
            view.showTimeStartSelectionDialog(time)
        }
    }

    inner class ShowTimeEndSelectionDialogCommand(val time: Date) : ViewCommand<ProfileSettingsView>(
            "showTimeEndSelectionDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileSettingsView) {
            view.showTimeEndSelectionDialog(time)
        }
    }
}
