/*
 * Declares the home screen's view commands: switching to a tab and showing a count beside a tab,
 * each delivered once.
 */
package ru.dramenia.app.presentation.home

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface HomeView: MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun selectTab(tabId: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showTabCount(tabId:String,  count: Int)
}
