/*
 * Gives Moxy a new BrowserView$$State on each call, through which the presenter reaches its views.
 */
package ru.dramenia.app.presentation.browser

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BrowserPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `BrowserView$$State`()
    }
}
