/*
 * Launch screen commands; by default each replays only its latest call to a reattached view.
 */
package ru.dramenia.app.presentation.launch

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.dramenia.app.presentation.global.AddToEndSingleTagStrategy

@StateStrategyType(AddToEndSingleStrategy::class)
interface LaunchView : MvpView {

    /**
     * Progress and error share MODE_TAG, so the tag strategy groups them as one screen mode.
     */
    @StateStrategyType(tag = MODE_TAG, value = AddToEndSingleTagStrategy::class)
    fun showProgress()

    @StateStrategyType(tag = MODE_TAG, value = AddToEndSingleTagStrategy::class)
    fun showError()

    fun recommendUpdate()

    companion object {
        private const val MODE_TAG = "MODE"
    }
}
