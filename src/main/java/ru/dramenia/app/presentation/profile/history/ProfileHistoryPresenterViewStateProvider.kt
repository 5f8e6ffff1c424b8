/*
 * Gives Moxy a new ProfileHistoryView$$State each time it asks for this presenter's view state.
 */
package ru.dramenia.app.presentation.profile.history

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProfileHistoryPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ProfileHistoryView$$State`()
}
