/*
 * Supplies Moxy with a fresh PlusView$$State whenever PlusPresenter needs its view state.
 */
package ru.dramenia.app.presentation.plus

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PlusPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `PlusView$$State`()

}
