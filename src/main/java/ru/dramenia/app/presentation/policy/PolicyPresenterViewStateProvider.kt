/*
 * Gives Moxy a new PolicyView$$State each time PolicyPresenter's view state is created.
 */
package ru.dramenia.app.presentation.policy

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PolicyPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `PolicyView$$State`()

}
