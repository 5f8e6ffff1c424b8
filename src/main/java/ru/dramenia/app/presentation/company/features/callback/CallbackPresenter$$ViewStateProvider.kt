/*
 * Lets Moxy create a new CallbackView$$State as the command queue for CallbackPresenter, which is
 * marked with @InjectViewState.
 */
package ru.dramenia.app.presentation.company.features.callback

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CallbackPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `CallbackView$$State`()
}
