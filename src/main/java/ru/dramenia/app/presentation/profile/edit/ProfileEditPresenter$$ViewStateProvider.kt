package ru.dramenia.app.presentation.profile.edit

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by its class name
class `ProfileEditPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Gives each presenter its own fresh view state that records commands for the view.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProfileEditView$$State`()
    }

}
