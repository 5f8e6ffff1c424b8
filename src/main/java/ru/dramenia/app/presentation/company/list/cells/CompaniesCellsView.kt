/*
 * Declares the calls a presenter makes on a screen with two lists, companies and stocks. Each list
 * gets refresh, empty and page progress, an empty view, an error with an optional message, and its
 * data, and there is also a button list. The interface-level OneExecutionStateStrategy makes every
 * call one-shot.
 */
package ru.dramenia.app.presentation.company.list.cells

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.domain.dynamicbutton.DynamicButton
import ru.dramenia.app.domain.feed.News

@StateStrategyType(OneExecutionStateStrategy::class)
interface CompaniesCellsView : MvpView {
    fun showCompaniesRefreshProgress(show: Boolean)
    fun showCompaniesEmptyProgress(show: Boolean)
    fun showCompaniesPageProgress(show: Boolean)
    fun showCompaniesEmptyView(show: Boolean)
    fun showCompaniesEmptyError(show: Boolean, message: String?)
    fun showCompanies(show: Boolean, companies: List<Company>)
    fun showButtons(items: List<DynamicButton>)
    fun showStocksRefreshProgress(show: Boolean)
    fun showStocksEmptyProgress(show: Boolean)
    fun showStocksPageProgress(show: Boolean)
    fun showStocksEmptyView(show: Boolean)
    fun showStocksEmptyError(show: Boolean, message: String?)
    fun showStocks(show: Boolean, stocks: List<News>)
}
