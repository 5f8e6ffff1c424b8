/*
 * Supplies Moxy with a new ReviewCreateView$$State each time the presenter asks for a view state.
 */
package ru.dramenia.app.presentation.company.features.createreview

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ReviewCreatePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ReviewCreateView$$State`()
    }
}
