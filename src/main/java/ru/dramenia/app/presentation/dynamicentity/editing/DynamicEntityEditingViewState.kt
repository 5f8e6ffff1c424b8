/*
 * Records each view call as a command and forwards it to every attached view, so a presenter can
 * call the view while none is attached. Each method builds a command, hands it to the command
 * queue, applies it to all views when any exist, then lets the queue finish it. Add-to-end-single
 * commands keep only their latest instance per method name, while one-execution commands are
 * removed once applied; queued commands are replayed to views that attach later.
 */
package ru.dramenia.app.presentation.dynamicentity.editing

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.dramenia.app.domain.dynamicfield.DynamicField
import java.util.Date

// Moxy resolves the view state class by this exact name
class `DynamicEntityEditingView$$State` : MvpViewState<DynamicEntityEditingView>(), DynamicEntityEditingView {

    override fun showTemplate(fields: List<DynamicField<*>>, title: String?) {
        val command = ShowTemplateCommand(fields, title)
        // Queueing comes first so the command is kept even when no view is attached and can be
        // replayed later.
        viewCommands.beforeApply(command)

        // With no view, afterApply is skipped, so a one-execution command stays queued until a
        // view attaches.
        if (hasNotView()) return

        views.forEach { command.apply(it) }
        // Called after delivery so the strategy can drop the command, as one-execution does for
        // the pickers.
        viewCommands.afterApply(command)
    }

    override fun showLoading(progress: Boolean) {
        val command = ShowLoadingCommand(progress)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    override fun showDatePicker(selectedDate: Date, callback: (day: Int, month: Int, year: Int) -> Unit) {
        val command = ShowDatePickerCommand(selectedDate, callback)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    override fun showTimePicker(selectedTime: Date, callback: (hour: Int, minute: Int) -> Unit) {
        val command = ShowTimePickerCommand(selectedTime, callback)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    override fun showAttachmentPicker() {
        val command = ShowAttachmentPickerCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    override fun showError(show: Boolean) {
        val command = ShowErrorCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    inner class ShowTemplateCommand(val fields: List<DynamicField<*>>, val title: String?): ViewCommand<DynamicEntityEditingView>(
        "showTemplate",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DynamicEntityEditingView) {
            view.showTemplate(fields, title)
        }
    }

    /**
     * The first constructor argument is the tag the strategy groups by; showLoading(true) followed
     * by showLoading(false) leaves only the false command queued.
     */
    inner class ShowLoadingCommand(val progress: Boolean): ViewCommand<DynamicEntityEditingView>(
        "showLoading",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DynamicEntityEditingView) {
            view.showLoading(progress)
        }
    }

    /**
     * The callback is stored with the command, so a replayed picker calls back into the same
     * lambda the presenter passed.
     */
    inner class ShowDatePickerCommand(val selectedDate: Date, val callback: (day: Int, month: Int, year: Int) -> Unit): ViewCommand<DynamicEntityEditingView>(
        "showDatePicker",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: DynamicEntityEditingView) {
            view.showDatePicker(selectedDate, callback)
        }
    }

    inner class ShowTimePickerCommand(val selectedTime: Date, val callback: (hour: Int, minute: Int) -> Unit): ViewCommand<DynamicEntityEditingView>(
        "showTimePicker",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: DynamicEntityEditingView) {
            view.showTimePicker(selectedTime, callback)
        }
    }

    inner class ShowAttachmentPickerCommand : ViewCommand<DynamicEntityEditingView>(
        "showAttachmentPicker",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: DynamicEntityEditingView) {
            view.showAttachmentPicker()
        }
    }

    inner class ShowErrorCommand(val show: Boolean): ViewCommand<DynamicEntityEditingView>(
        "showError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DynamicEntityEditingView) {
            view.showError(show)
        }
    }
}
