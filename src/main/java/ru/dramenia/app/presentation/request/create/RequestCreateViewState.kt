/*
 * Moxy view state for the request creation screen, which the presenter calls in place of a real
 * view. Each method follows one order: wrap the call in a command, register it with
 * viewCommands.beforeApply, stop if no view is attached, otherwise forward the call to every
 * attached view, then call afterApply. The command's strategy decides what stays queued for replay
 * when a view attaches later: template, loading and error keep only their latest state, while
 * pickers fire once.
 */
package ru.dramenia.app.presentation.request.create

import java.util.Date
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.dramenia.app.domain.dynamicfield.DynamicField

class `RequestCreateView$$State` : MvpViewState<RequestCreateView>(), RequestCreateView {

    /**
     * The title travels with the fields inside one command, so a replayed template always carries
     * the title it was sent with.
     */
    override fun showTemplate(templateFields: List<DynamicField<*>>, title : String?) {
        val command = ShowTemplateCommand(templateFields, title)
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so the command stays in the queue and runs when a view
        // attaches.
        if (hasNotView()) return

        views.forEach { it.showTemplate(templateFields, title) }

        viewCommands.afterApply(command)
    }

    override fun showAttachmentPicker() {
        val command = ShowAttachmentPickerCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showAttachmentPicker() }

        viewCommands.afterApply(command)
    }

    /**
     * The callback lambda is stored in the command, so a replay for a newly attached view hands
     * back the same callback.
     */
    override fun showDatePicker(selectedDate: Date, callback: (Int, Int, Int) -> Unit) {
        val command = ShowDatePickerCommand(selectedDate, callback)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showDatePicker(selectedDate, callback) }

        viewCommands.afterApply(command)
    }

    override fun showTimePicker(selectedTime: Date, callback: (Int, Int) -> Unit) {
        val command = ShowTimePickerCommand(selectedTime, callback)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showTimePicker(selectedTime, callback) }

        viewCommands.afterApply(command)
    }

    override fun showLoading(show: Boolean) {
        val command = ShowLoadingCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showLoading(show) }

        viewCommands.afterApply(command)
    }

    override fun showError(show: Boolean) {
        val command = ShowErrorCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showError(show) }

        viewCommands.afterApply(command)
    }

    /**
     * With AddToEndSingleStrategy, a new showTemplate replaces any earlier one under the same tag,
     * so a reattached view is rebuilt only from the latest template.
     */
    inner class ShowTemplateCommand(
            val fields: List<DynamicField<*>>,
            val title : String?
    ) : ViewCommand<RequestCreateView>("showTemplate", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RequestCreateView) {
            view.showTemplate(fields, title)
        }
    }

    /**
     * Only the latest loading flag is kept, so a reattached view sees whether loading is still in
     * progress, not every toggle.
     */
    inner class ShowLoadingCommand(
            val progress: Boolean
    ) : ViewCommand<RequestCreateView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RequestCreateView) {
            view.showLoading(progress)
        }
    }

    /**
     * OneExecutionStateStrategy drops the command once it has run, so a reattached view does not
     * reopen the picker; if no view was attached, it still runs once on attach.
     */
    inner class ShowDatePickerCommand(
            val selectedDate: Date,
            val callback: (Int, Int, Int) -> Unit
    ) : ViewCommand<RequestCreateView>("showDatePicker", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RequestCreateView) {
            view.showDatePicker(selectedDate, callback)
        }
    }

    inner class ShowTimePickerCommand(
            val selectedTime: Date,
            val callback: (Int, Int) -> Unit
    ) : ViewCommand<RequestCreateView>("showTimePicker", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RequestCreateView) {
            view.showTimePicker(selectedTime, callback)
        }
    }

    /**
     * Has no arguments; like the other pickers, it runs a single time and is not replayed
     * afterwards.
     */
    inner class ShowAttachmentPickerCommand : ViewCommand<RequestCreateView>("showAttachmentPicker", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RequestCreateView) {
            view.showAttachmentPicker()
        }
    }

    /**
     * Keeps only the latest error visibility, so a reattached view shows or hides the error to
     * match the last call.
     */
    inner class ShowErrorCommand(val show: Boolean) : ViewCommand<RequestCreateView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RequestCreateView) {
            view.showError(show)
        }
    }

}
