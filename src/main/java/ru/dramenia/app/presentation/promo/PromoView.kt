/*
 * Screen contract: a loading toggle and a message text, both kept with AddToEndSingleStrategy.
 */
package ru.dramenia.app.presentation.promo

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface PromoView : MvpView {

    fun showLoading(progress: Boolean)
    fun showMessage(message: String)

}
