/*
 * Supplies Moxy with a new generated view state for the time slot presenter.
 */
package ru.dramenia.app.presentation.timeslotselection

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TimeSlotSelectionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        `TimeSlotSelectionView$$State`()
}
