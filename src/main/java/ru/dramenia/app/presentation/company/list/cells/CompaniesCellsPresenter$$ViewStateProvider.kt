/*
 * Creates a new CompaniesCellsView$$State on every call, the view-state object Moxy pairs with
 * that presenter.
 */
package ru.dramenia.app.presentation.company.list.cells

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies the view state that Moxy attaches to CompaniesCellsPresenter.
 */
class `CompaniesCellsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `CompaniesCellsView$$State`()
}
