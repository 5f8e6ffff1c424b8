/*
 * Search screen contract: the progress, empty, error, results and popup states are each toggled by
 * a Boolean.
 */
package ru.dramenia.app.presentation.search

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.dramenia.app.domain.company.SearchResult

/**
 * Only the latest call of each method is replayed to a reattached view, so each state's last flag
 * wins.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface SearchView: MvpView {

    fun showRefreshProgress(show: Boolean)

    fun showEmptyProgress(show: Boolean)

    fun showEmptyView(show: Boolean)

    fun showEmptyError(show: Boolean, message: String?)

    fun showResults(show: Boolean, results: List<SearchResult>)

    fun showPopupWindow(show: Boolean)
}
