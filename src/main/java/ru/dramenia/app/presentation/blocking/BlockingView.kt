/*
 * A single command that tells the blocking screen to force an update.
 */
package ru.dramenia.app.presentation.blocking

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface BlockingView : MvpView {

    fun forceUpdate()
}
