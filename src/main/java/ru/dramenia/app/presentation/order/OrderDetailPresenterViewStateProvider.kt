package ru.dramenia.app.presentation.order

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Looked up by name by Moxy
class `OrderDetailPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Supplies the view state class that replays commands to views as they reattach.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `OrderDetailView$$State`()
}
