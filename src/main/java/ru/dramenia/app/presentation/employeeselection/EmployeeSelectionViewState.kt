/*
 * Implements EmployeeSelectionView by wrapping every call in a ViewCommand that is both stored and
 * forwarded. Each method builds its command, hands it to viewCommands.beforeApply, returns if no
 * view is attached, calls every attached view, then calls afterApply. All commands use
 * AddToEndSingleStrategy, so a newer call of the same method replaces the stored one. A view
 * attached later therefore receives only the last value of each kind.
 */
package ru.dramenia.app.presentation.employeeselection

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.dramenia.app.domain.catalog.Service

class `EmployeeSelectionView$$State` : MvpViewState<EmployeeSelectionView>(), EmployeeSelectionView {

    override fun showRefreshProgress(show: Boolean) {
        val currentCommand = ShowRefreshProgressCommand(show)
        // The command is stored before the view check, so a call made while no view is attached,
        // for example showEmptyProgress(true) during a screen rotation, is still replayed later.
        viewCommands.beforeApply(currentCommand)

        // With no view attached, the command waits in the queue and afterApply is not called.
        if (hasNotView()) return

        views.forEach { it.showRefreshProgress(show) }

        // afterApply runs only once the command has reached every attached view.
        viewCommands.afterApply(currentCommand)
    }

    /**
     * apply is what replays the stored flag onto a view that attaches later. A newer
     * ShowRefreshProgressCommand takes this one's place in the queue.
     */
    inner class ShowRefreshProgressCommand(val show: Boolean) :
        ViewCommand<EmployeeSelectionView>("showRefreshProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EmployeeSelectionView) {
            view.showRefreshProgress(show)
        }
    }

    override fun showEmptyProgress(show: Boolean) {
        val currentCommand = ShowEmptyProgressCommand(show)
        viewCommands.beforeApply(currentCommand)

        if (hasNotView()) return

        views.forEach { it.showEmptyProgress(show) }

        viewCommands.afterApply(currentCommand)
    }

    inner class ShowEmptyProgressCommand(val show: Boolean) :
        ViewCommand<EmployeeSelectionView>("showEmptyProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EmployeeSelectionView) {
            view.showEmptyProgress(show)
        }
    }

    override fun showEmptyView(show: Boolean) {
        val currentCommand = ShowEmptyViewCommand(show)
        viewCommands.beforeApply(currentCommand)

        if (hasNotView()) return

        views.forEach { it.showEmptyView(show) }

        viewCommands.afterApply(currentCommand)
    }

    inner class ShowEmptyViewCommand(val show: Boolean) :
        ViewCommand<EmployeeSelectionView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EmployeeSelectionView) {
            view.showEmptyView(show)
        }
    }

    override fun showEmptyError(show: Boolean) {
        val currentCommand = ShowEmptyErrorCommand(show)
        viewCommands.beforeApply(currentCommand)

        if (hasNotView()) return

        views.forEach { it.showEmptyError(show) }

        viewCommands.afterApply(currentCommand)
    }

    inner class ShowEmptyErrorCommand(val show: Boolean) :
        ViewCommand<EmployeeSelectionView>("showEmptyError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EmployeeSelectionView) {
            view.showEmptyError(show)
        }
    }

    override fun showEmployees(show: Boolean, employees: List<EmployeeSelectionWrapper>, service: Service?) {
        val currentCommand = ShowEmployeesCommand(show, employees, service)
        viewCommands.beforeApply(currentCommand)

        if (hasNotView()) return

        views.forEach { it.showEmployees(show, employees, service) }

        viewCommands.afterApply(currentCommand)
    }

    /**
     * Replaying this command sends back the list and service from the last showEmployees call,
     * including their selection flags, without asking the presenter again.
     */
    inner class ShowEmployeesCommand(val show: Boolean, val employees: List<EmployeeSelectionWrapper>, val service: Service?) :
        ViewCommand<EmployeeSelectionView>("showEmployees", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EmployeeSelectionView) {
            view.showEmployees(show, employees, service)
        }
    }

    override fun showSelectionState(isEmployeeSelected: Boolean) {
        val currentCommand = ShowSelectionStateCommand(isEmployeeSelected)
        viewCommands.beforeApply(currentCommand)

        if (hasNotView()) return

        views.forEach { it.showSelectionState(isEmployeeSelected) }

        viewCommands.afterApply(currentCommand)
    }

    /**
     * Keeps only the newest flag, so after clicks on two employees only the last true is replayed.
     */
    inner class ShowSelectionStateCommand(val isEmployeeSelected: Boolean) :
        ViewCommand<EmployeeSelectionView>("showSelectionState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EmployeeSelectionView) {
            view.showSelectionState(isEmployeeSelected)
        }
    }
}
