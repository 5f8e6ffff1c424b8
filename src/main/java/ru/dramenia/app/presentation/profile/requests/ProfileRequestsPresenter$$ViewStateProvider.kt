/*
 * Supplies Moxy with the view state for this presenter, returning a new ProfileRequestsView$$State
 * on each getViewState call.
 */
package ru.dramenia.app.presentation.profile.requests

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Class name follows Moxy's lookup convention
class `ProfileRequestsPresenter$$ViewStateProvider`() : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProfileRequestsView$$State`()
    }
}
