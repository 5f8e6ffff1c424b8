/*
 * Supplies Moxy with a new FeedView$$State as the view state for FeedPresenter.
 */
package ru.dramenia.app.presentation.feed

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FeedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `FeedView$$State`()
    }
}
