/*
 * Creates a new SearchView$$State each time Moxy asks for the search presenter's view state.
 */
package ru.dramenia.app.presentation.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies the view state that Moxy attaches to SearchPresenter.
 */
class `SearchPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `SearchView$$State`()
}
