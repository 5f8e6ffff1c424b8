/*
 * Returns a new ChatView$$State on each call, so no state object is shared between calls.
 */
package ru.dramenia.app.presentation.chat.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies the view state that Moxy attaches to ChatPresenter.
 */
class `ChatPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ChatView$$State`()
}
