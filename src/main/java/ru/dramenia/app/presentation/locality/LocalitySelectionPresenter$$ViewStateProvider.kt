/*
 * Supplies the presenter's view state: each call creates a new LocalitySelectionView$$State, which
 * buffers view commands.
 */
package ru.dramenia.app.presentation.locality

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `LocalitySelectionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `LocalitySelectionView$$State`()
}
