/*
 * Gives Moxy a new ChatCreateView$$State on each call, which queues and replays commands for
 * ChatCreateView.
 */
package ru.dramenia.app.presentation.chat.create

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChatCreatePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ChatCreateView$$State`()
    }
}
