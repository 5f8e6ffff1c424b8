/*
 * Declares what a presenter can tell a company screen: separate progress, empty, error and content
 * switches for a stocks list and a news list, the company header, three loading flags, a basket,
 * and catalog categories and items. By default Moxy's AddToEndSingleStrategy applies to every
 * call, so only the latest call of each kind is kept and replayed to a view that attaches later.
 */
package ru.dramenia.app.presentation.company.detail

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.dramenia.app.domain.catalog.Basket
import ru.dramenia.app.domain.catalog.Catalog
import ru.dramenia.app.domain.catalog.CatalogItem
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.domain.feed.News

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface CompanyDetailView : MvpView {

    fun showStocksRefreshProgress(show: Boolean)

    fun showStocksEmptyProgress(show: Boolean)

    fun showStocksPageProgress(show: Boolean)

    fun showStocksEmptyView(show: Boolean)

    fun showStocksEmptyError(show: Boolean, message: String?)

    fun showStocks(show: Boolean, stocks: List<News>)

    fun showNewsRefreshProgress(show: Boolean)

    fun showNewsProgress(show: Boolean)

    fun showNewsPageProgress(show: Boolean)

    fun showNewsEmptyView(show: Boolean)

    fun showNewsEmptyError(show: Boolean, message: String?)

    fun showNews(show: Boolean, news: List<Any>)

    fun showCompanyProgress(show: Boolean)

    fun showCompanyInfo(company: Company, headerItems: List<Any>)

    fun showLoading(progress: Boolean)

    fun showLoadingTabs(progress: Boolean)

    fun showLoadingCatalog(progress: Boolean)

    /**
     * Callers may leave out the argument, and the call then carries null.
     */
    fun showBasket(basket: Basket? = null)

    /**
     * Overrides the default, so a category list reaches an attached view once and is then dropped
     * from the replay queue.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCatalogCategories(categories: List<Catalog>, selectedCategoryId : Long)

    fun showCatalogItems(items: List<CatalogItem>)
}
