/*
 * Contract for the main view. Calls default to AddToEndSingleStrategy, so the latest call of each
 * method replays on attach.
 */
package ru.dramenia.app.presentation.main

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface MainView : MvpView {

    /**
     * Overridden so that this call runs once and is not replayed.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun initDrawer()

    fun onAppChanged()

    fun showAuthCheckDialog()

    fun openNavDrawer(open: Boolean)

    fun enableNavDrawer(enable: Boolean)

}
