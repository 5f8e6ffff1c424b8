/*
 * Supplies Moxy with a new `CatalogView$$State` whenever CatalogPresenter needs its view state.
 */
package ru.dramenia.app.presentation.catalog

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `CatalogPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CatalogView$$State`()
    }
}
