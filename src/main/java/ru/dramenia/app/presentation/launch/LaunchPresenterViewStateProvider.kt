/*
 * Gives Moxy the LaunchView state holder; each call creates a new LaunchView$$State.
 */
package ru.dramenia.app.presentation.launch

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `LaunchPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `LaunchView$$State`()
}
