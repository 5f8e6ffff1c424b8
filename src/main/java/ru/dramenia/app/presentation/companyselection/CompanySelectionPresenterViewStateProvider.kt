/*
 * Gives Moxy the generated view state class that backs CompanySelectionView for this presenter.
 */
package ru.dramenia.app.presentation.companyselection

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CompanySelectionPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `CompanySelectionView$$State`()

}
