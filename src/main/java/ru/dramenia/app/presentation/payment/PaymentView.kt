/*
 * Declares the payment screen's single call, which opens a given URL.
 */
package ru.dramenia.app.presentation.payment

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface PaymentView : MvpView {
    fun openUrl(url: String)
}
