/*
 * Supplies the view state for CompanySearchPresenter, creating a new CompanySearchView$$State on
 * each call.
 */
package ru.dramenia.app.presentation.company.features.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CompanySearchPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CompanySearchView$$State`()
    }
}
