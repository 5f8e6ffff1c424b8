/*
 * Creates the view state Moxy attaches to CompanyHistoryPresenter: each call to getViewState
 * returns a new CompanyHistoryView$$State.
 */
package ru.dramenia.app.presentation.company.features.history

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CompanyHistoryPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CompanyHistoryView$$State`()
    }
}
