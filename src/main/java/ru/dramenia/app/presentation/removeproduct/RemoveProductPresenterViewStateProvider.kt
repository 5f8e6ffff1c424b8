/*
 * Supplies Moxy with a new RemoveProductView$$State as the view state for RemoveProductPresenter.
 */
package ru.dramenia.app.presentation.removeproduct

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RemoveProductPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `RemoveProductView$$State`()
}
