/*
 * Supplies the Moxy view state object that holds CompaniesListView commands for
 * CompaniesListPresenter.
 */
package ru.dramenia.app.presentation.company.list.companies

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CompaniesListPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `CompaniesListView$$State`()
}
