/*
 * Supplies a new EmployeeSelectionView$$State that records commands for the employee selection
 * view and replays them.
 */
package ru.dramenia.app.presentation.employeeselection

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EmployeeSelectionPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `EmployeeSelectionView$$State`()
    }
}
