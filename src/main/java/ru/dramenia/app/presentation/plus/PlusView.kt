/*
 * Declares the commands PlusPresenter sends to the plus screen, and AddToEndSingleStrategy keeps
 * only each method's latest call for replay.
 */
package ru.dramenia.app.presentation.plus

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface PlusView : MvpView {

    fun showLoading(loading: Boolean)

    fun showItems(items: List<Any>)

    fun dismissDialog()

    fun hideDialog()

}
