/*
 * Declares the calls a presenter can make on the demo screen. The interface-level annotation gives
 * every method OneExecutionStateStrategy, so each call is delivered once, including a call
 * replayed after reattachment.
 */
package ru.dramenia.app.presentation.demo

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.dramenia.app.domain.demo.Demo

@StateStrategyType(OneExecutionStateStrategy::class)
interface DemoView : MvpView {
    fun changeApp()
    fun showItems(items: List<Demo>)
    fun showLoading(progress: Boolean)
    fun showRefreshProgress(show: Boolean)
    fun showError()
    fun onBackPressed()
    fun reboot(item: Demo)
    fun showEmptyView(show: Boolean)
    fun showBanner(blockIdDemoBanner: String?)
}
