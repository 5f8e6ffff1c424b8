/*
 * Declares the list screen's calls: progress, empty and error states, the data to show, and
 * whether item controls are enabled. The interface strategy keeps the latest call of each method
 * for replay.
 */
package ru.dramenia.app.presentation.company.list.companies

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface CompaniesListView : MvpView {

    //stubs layout
    fun showRefreshProgress(show: Boolean)
    fun showEmptyProgress(show: Boolean)
    fun showPageProgress(show: Boolean)
    fun showEmptyView(show: Boolean)
    fun showEmptyError(show: Boolean, message: String?)

    fun showData(show: Boolean, data: List<Any>)

    fun setItemControlEnabled(enabled: Boolean)
}
