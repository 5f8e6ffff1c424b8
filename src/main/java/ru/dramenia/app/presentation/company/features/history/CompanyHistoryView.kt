/*
 * Declares the calls the history presenter makes on the screen. The interface-level
 * AddToEndSingleStrategy keeps only the latest call of each method for replay, as
 * CompanyHistoryView$$State applies.
 */
package ru.dramenia.app.presentation.company.features.history

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.dramenia.app.domain.HistoryEvent

@StateStrategyType(AddToEndSingleStrategy::class)
interface CompanyHistoryView : MvpView {

    fun showRefreshProgress(show: Boolean)

    fun showEmptyProgress(show: Boolean)

    fun showEmptyError(show: Boolean, message: String?)

    fun showEmptyView(show: Boolean)

    fun showEvents(show: Boolean, events: List<HistoryEvent>)

    fun showPageProgress(show: Boolean)

}
