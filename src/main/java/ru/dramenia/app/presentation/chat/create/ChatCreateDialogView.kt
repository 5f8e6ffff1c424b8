/*
 * Dialog contract for chat creation, exposing only a loading indicator whose latest state is kept
 * for replay.
 */
package ru.dramenia.app.presentation.chat.create

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface ChatCreateDialogView : MvpView {

    fun showLoading(progress: Boolean)

}
