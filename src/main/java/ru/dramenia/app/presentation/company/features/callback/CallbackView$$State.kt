/*
 * Sits between CallbackPresenter and its attached views: each CallbackView call is wrapped in a
 * command object, recorded in viewCommands and forwarded to every attached view. Every method
 * follows the same order. First, beforeApply lets the command's strategy place it in the queue.
 * Then hasNotView stops delivery when no view is attached. Otherwise the call goes to each view,
 * and afterApply lets the strategy update the queue. Moxy replays the queued commands to a view
 * when it attaches, so each command's strategy decides what a recreated screen sees.
 */
package ru.dramenia.app.presentation.company.features.callback

import java.util.Date

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.presentation.company.CompanySelectionWrapper

class `CallbackView$$State` : MvpViewState<CallbackView>(), CallbackView {

    override fun showLoading(progress: Boolean) {
        val command = ShowLoadingCommand(progress)
        // Queued before the view check, so the command is kept even with no view and can be
        // replayed on attach.
        viewCommands.beforeApply(command)

        // With no view attached, the queue stays as beforeApply left it and afterApply does not
        // run.
        if (hasNotView()) return

        views.forEach { view -> view.showLoading(progress) }

        viewCommands.afterApply(command)
    }

    override fun showCompany(company: Company) {
        val command = ShowCompanyCommand(company)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view -> view.showCompany(company) }

        viewCommands.afterApply(command)
    }

    override fun setDateTimeSelection(selection: CallbackDateTimeSelection) {
        val command = SetDateTimeSelectionCommand(selection)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view -> view.setDateTimeSelection(selection) }

        viewCommands.afterApply(command)
    }

    override fun showBranches(branches: List<CompanySelectionWrapper>) {
        val command = ShowBranchesCommand(branches)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view -> view.showBranches(branches) }

        viewCommands.afterApply(command)
    }

    override fun showDatePicker(selectedDate: Date) {
        val command = ShowDatePickerCommand(selectedDate)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view -> view.showDatePicker(selectedDate) }

        // For the picker commands, this is the step where the one-time command is removed from the
        // queue.
        viewCommands.afterApply(command)
    }

    override fun showStartTimePicker(selectedStartTime: Date) {
        val command = ShowStartTimePickerCommand(selectedStartTime)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view -> view.showStartTimePicker(selectedStartTime) }

        viewCommands.afterApply(command)
    }

    override fun showEndTimePicker(selectedEndTime: Date) {
        val command = ShowEndTimePickerCommand(selectedEndTime)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view -> view.showEndTimePicker(selectedEndTime) }

        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command of this kind, at the end of the queue,
     * so a reattached view gets just the last loading state.
     */
    inner class ShowLoadingCommand(val progress: Boolean) : ViewCommand<CallbackView>("showLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CallbackView) = view.showLoading(progress)
    }

    inner class ShowCompanyCommand(val company: Company) : ViewCommand<CallbackView>("showCompany", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CallbackView) = view.showCompany(company)
    }

    inner class SetDateTimeSelectionCommand(val selection: CallbackDateTimeSelection)
        : ViewCommand<CallbackView>("setDateTimeSelection", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CallbackView) = view.setDateTimeSelection(selection)
    }

    inner class ShowBranchesCommand(val branches: List<CompanySelectionWrapper>)
        : ViewCommand<CallbackView>("showBranches", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CallbackView) = view.showBranches(branches)
    }

    /**
     * OneExecutionStateStrategy drops the command once it has been applied, so a picker does not
     * reopen when a view attaches again. If no view was attached, the command waits in the queue
     * for the next one.
     */
    inner class ShowDatePickerCommand(val selectedDate: Date)
        : ViewCommand<CallbackView>("showDatePicker", OneExecutionStateStrategy::class.java) {

        override fun apply(view: CallbackView) = view.showDatePicker(selectedDate)
    }

    inner class ShowStartTimePickerCommand(val selectedStartTime: Date)
        : ViewCommand<CallbackView>("showStartTimePicker", OneExecutionStateStrategy::class.java) {

        override fun apply(view: CallbackView) = view.showStartTimePicker(selectedStartTime)
    }

    inner class ShowEndTimePickerCommand(val selectedEndTime: Date)
        : ViewCommand<CallbackView>("showEndTimePicker", OneExecutionStateStrategy::class.java) {

        override fun apply(view: CallbackView) = view.showEndTimePicker(selectedEndTime)
    }
}
