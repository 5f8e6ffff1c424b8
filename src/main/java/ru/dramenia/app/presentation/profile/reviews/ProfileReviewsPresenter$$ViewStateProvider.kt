/*
 * Gives Moxy a new ProfileReviewsView$$State each time this presenter needs a view state.
 */
package ru.dramenia.app.presentation.profile.reviews

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProfileReviewsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ProfileReviewsView$$State`()
}
