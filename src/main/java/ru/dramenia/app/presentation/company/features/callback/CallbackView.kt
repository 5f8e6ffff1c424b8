/*
 * Declares what CallbackPresenter can ask the callback screen to do. The interface-level
 * AddToEndSingleStrategy covers the first four methods, so a reattached view gets the latest
 * loading flag, company, selection and branch list. The three picker calls override it with
 * OneExecutionStateStrategy, so each request opens its dialog once and is not replayed.
 */
package ru.dramenia.app.presentation.company.features.callback

import java.util.Date

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.presentation.company.CompanySelectionWrapper

@StateStrategyType(AddToEndSingleStrategy::class)
interface CallbackView : MvpView {
    fun showLoading(progress: Boolean)
    fun showCompany(company: Company)
    fun setDateTimeSelection(selection: CallbackDateTimeSelection)
    fun showBranches(branches: List<CompanySelectionWrapper>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDatePicker(selectedDate: Date)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showStartTimePicker(selectedStartTime: Date)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEndTimePicker(selectedEndTime: Date)
}
