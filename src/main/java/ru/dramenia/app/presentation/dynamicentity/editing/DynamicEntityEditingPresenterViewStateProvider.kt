/*
 * Supplies a new DynamicEntityEditingView$$State as the view state Moxy uses for this presenter.
 */
package ru.dramenia.app.presentation.dynamicentity.editing

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DynamicEntityEditingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `DynamicEntityEditingView$$State`()

}
