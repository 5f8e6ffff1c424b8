/*
 * Declares the three screen calls the check-in presenter makes.
 */
package ru.dramenia.app.presentation.company.features.checkin

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.presentation.company.CompanySelectionWrapper

/**
 * Keeps only the latest call of each method, so a reattached view gets the current state.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface CheckInView : MvpView {

    fun showLoading(progress: Boolean)

    fun showCompany(company: Company)

    fun showBranches(branches: List<CompanySelectionWrapper>)

}
