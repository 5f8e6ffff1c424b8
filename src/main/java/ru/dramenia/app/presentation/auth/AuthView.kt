/*
 * Commands the auth presenter sends to its screen; for each command only the latest call is kept
 * for replay to a reattached view.
 */
package ru.dramenia.app.presentation.auth

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface AuthView: MvpView {

    fun showPhoneInput()

    fun showProgress(isVisible: Boolean)

    fun showCodeInput()

    fun showInvalidCodeMessage(type: Int, error: String)
}
