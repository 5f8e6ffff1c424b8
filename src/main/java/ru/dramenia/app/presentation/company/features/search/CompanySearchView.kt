/*
 * Moxy view contract for the company search screen, with one setter per visual state; the
 * interface-level AddToEndSingleStrategy keeps only each method's latest call so it can be
 * replayed to a reattached view.
 */
package ru.dramenia.app.presentation.company.features.search

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface CompanySearchView : MvpView {

    fun showRefreshProgress(show: Boolean)
    fun showEmptyProgress(show: Boolean)
    fun showPageProgress(show: Boolean)
    fun showEmptyView(show: Boolean)
    fun showEmptyError(show: Boolean, message: String?)
    fun showData(show: Boolean, data: List<Any>)
}
