package ru.dramenia.app.presentation.profile.info

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this class by its generated name
class `ProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each presenter gets a new view state that records commands for views attached later.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `ProfileView$$State`()
}
