/*
 * Creates a new HomeView$$State each time Moxy asks for the home presenter's view state.
 */
package ru.dramenia.app.presentation.home

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies the view state that Moxy attaches to HomePresenter.
 */
class `HomePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `HomeView$$State`()
}
