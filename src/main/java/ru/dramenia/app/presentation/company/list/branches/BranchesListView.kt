/*
 * Moxy view contract for the branches list screen: six state setters replayed latest-only, plus a
 * permission request that runs once.
 */
package ru.dramenia.app.presentation.company.list.branches

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface BranchesListView : MvpView {

    fun showRefreshProgress(show: Boolean)
    fun showEmptyProgress(show: Boolean)
    fun showPageProgress(show: Boolean)
    fun showEmptyView(show: Boolean)
    fun showEmptyError(show: Boolean, message: String?)
    fun showData(show: Boolean, data: List<Any>)

    /**
     * Overrides the interface-level strategy so the permission prompt runs once and is not
     * replayed when a view reattaches.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun requestPermission()
}
