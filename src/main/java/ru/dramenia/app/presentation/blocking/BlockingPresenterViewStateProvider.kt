/*
 * Gives the presenter a new view-state that queues BlockingView commands.
 */
package ru.dramenia.app.presentation.blocking

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BlockingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `BlockingView$$State`()
}
