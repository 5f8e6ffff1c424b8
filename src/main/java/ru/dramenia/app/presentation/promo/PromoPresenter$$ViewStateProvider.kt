package ru.dramenia.app.presentation.promo

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this class by name: presenter class name + "$$ViewStateProvider"
open class `PromoPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a new state each call, so every presenter instance keeps its own command queue.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `PromoView$$State`()
}
