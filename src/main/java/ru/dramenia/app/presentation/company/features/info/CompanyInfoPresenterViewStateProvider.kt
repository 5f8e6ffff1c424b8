/*
 * Gives Moxy a new CompanyInfoView$$State whenever a view state for CompanyInfoPresenter is
 * needed.
 */
package ru.dramenia.app.presentation.company.features.info

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CompanyInfoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `CompanyInfoView$$State`()
}
