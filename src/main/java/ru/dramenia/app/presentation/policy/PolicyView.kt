/*
 * Has a single view command that loads the given URL, and AddToEndSingleStrategy keeps only the
 * last call for replay.
 */
package ru.dramenia.app.presentation.policy

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface PolicyView : MvpView {
    fun loadUrl(url: String)
}
