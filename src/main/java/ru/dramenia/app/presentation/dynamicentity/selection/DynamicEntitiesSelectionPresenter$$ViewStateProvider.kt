/*
 * Returns a new selection view state on every call, giving Moxy a command queue that buffers and
 * replays selection view commands.
 */
package ru.dramenia.app.presentation.dynamicentity.selection

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DynamicEntitiesSelectionPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `DynamicEntitiesSelectionView$$State`()

}
