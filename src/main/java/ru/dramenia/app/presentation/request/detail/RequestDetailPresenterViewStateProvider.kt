/*
 * Supplies Moxy with a new RequestDetailView state object each time RequestDetailPresenter asks
 * for one.
 */
package ru.dramenia.app.presentation.request.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RequestDetailPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `RequestDetailView$$State`()
    }
}
