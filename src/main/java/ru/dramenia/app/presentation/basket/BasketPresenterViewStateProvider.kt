package ru.dramenia.app.presentation.basket

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy looks this class up by name, hence the generated-style identifier
class `BasketPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * This always returns a new `BasketView$$State` instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `BasketView$$State`()
}
