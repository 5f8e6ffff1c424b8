/*
 * Declares the one call a branch selection screen takes: the full list of branches, each wrapped
 * with its selected flag.
 */
package ru.dramenia.app.presentation.branchselection

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.dramenia.app.presentation.company.CompanySelectionWrapper

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface BranchSelectionView : MvpView {

    fun showBranches(branches: List<CompanySelectionWrapper>)
}
