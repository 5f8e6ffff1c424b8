/*
 * Gives Moxy a new `BranchesListView$$State` to hold commands for this presenter's view.
 */
package ru.dramenia.app.presentation.company.list.branches

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BranchesListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `BranchesListView$$State`()
}
