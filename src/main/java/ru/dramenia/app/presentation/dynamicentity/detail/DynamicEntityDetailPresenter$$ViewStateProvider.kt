/*
 * Supplies the presenter with a fresh DynamicEntityDetailView$$State, which queues and forwards
 * the presenter's calls to its views.
 */
package ru.dramenia.app.presentation.dynamicentity.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DynamicEntityDetailPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `DynamicEntityDetailView$$State`()
    }
}
