/*
 * Declares the company-selection screen's display calls; the interface-level strategy makes Moxy
 * keep only the latest call of each kind.
 */
package ru.dramenia.app.presentation.companyselection

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface CompanySelectionView : MvpView {

    fun showRefreshProgress(show: Boolean)
    fun showEmptyProgress(show: Boolean)
    fun showPageProgress(show: Boolean)
    fun showEmptyView(show: Boolean)
    /**
     * message defaults to null when only the flag is passed.
     */
    fun showEmptyError(show: Boolean, message: String? = null)
    fun showData(show: Boolean, data: List<Any>)

}
