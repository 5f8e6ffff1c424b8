/*
 * Gives the presenter a new view-state that queues BonusCardView commands.
 */
package ru.dramenia.app.presentation.bonuscard

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BonusCardPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `BonusCardView$$State`()
}
