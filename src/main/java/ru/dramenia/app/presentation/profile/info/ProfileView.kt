/*
 * Contract the presenter drives through its view state. List and spinner updates replay their
 * latest value to a reattached view, while logout runs only once.
 */
package ru.dramenia.app.presentation.profile.info

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface ProfileView : MvpView {
    fun showUserInfo(items: List<ProfileItem>)
    fun showLoading(show: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun logout()
}
