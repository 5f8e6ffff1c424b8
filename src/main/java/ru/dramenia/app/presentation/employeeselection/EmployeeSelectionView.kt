/*
 * Lists the calls the presenter makes on the employee selection screen. With
 * AddToEndSingleStrategy, only the newest call of each method is kept for replay, so a view that
 * attaches again gets the latest state of each.
 */
package ru.dramenia.app.presentation.employeeselection

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.dramenia.app.domain.catalog.Service

@StateStrategyType(AddToEndSingleStrategy::class)
interface EmployeeSelectionView : MvpView {

    fun showRefreshProgress(show: Boolean)

    fun showEmptyProgress(show: Boolean)

    fun showEmptyView(show: Boolean)

    fun showEmptyError(show: Boolean)

    fun showEmployees(show: Boolean, employees: List<EmployeeSelectionWrapper>, service: Service?)

    fun showSelectionState(isEmployeeSelected: Boolean)
}
