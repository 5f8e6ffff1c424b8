/*
 * Gives Moxy a new CompanyDetailViewState for CompanyDetailPresenter.
 */
package ru.dramenia.app.presentation.company.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CompanyDetailPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CompanyDetailViewState()
}
