/*
 * Returns a new BranchSelectionView$$State on each getViewState call, for Moxy to record and
 * replay branch selection calls.
 */
package ru.dramenia.app.presentation.branchselection

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BranchSelectionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `BranchSelectionView$$State`()
}
