/*
 * Drives a screen that shows two paginated lists side by side: stock news and companies. Each list
 * has its own Paginator, and an inner view controller turns that paginator's callbacks into
 * view-state calls. The company controller also stores the last shown companies in currentData,
 * and onMapClick later reads that list. The first view attach builds the dynamic buttons and
 * refreshes both lists, and every later attach refreshes the stocks again. Click handlers either
 * navigate through the router or open the global menu after an auth check.
 */
package ru.dramenia.app.presentation.company.list.cells

import com.yandex.mobile.ads.nativeads.NativeAdLoader

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.domain.common.SortOrder
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.domain.company.CompanyFilter
import ru.dramenia.app.domain.company.CompanySort
import ru.dramenia.app.domain.dynamicbutton.DynamicButton
import ru.dramenia.app.domain.dynamicbutton.DynamicSearchCellsButton
import ru.dramenia.app.domain.feed.FeedFilter
import ru.dramenia.app.domain.feed.News
import ru.dramenia.app.mapper.company.CompanyDomainToMapDataMapper
import ru.dramenia.app.model.config.CompanyConfig
import ru.dramenia.app.model.config.MenuButtonsHolder
import ru.dramenia.app.model.interactor.Advertisement.AdvertisementInteractor
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.company.CompanyInteractor
import ru.dramenia.app.model.interactor.news.NewsInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.analytics.EventTracker
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.company.detail.CompanyDetailStartParams
import ru.dramenia.app.presentation.company.features.map.CompaniesMapStartParams
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.GlobalMenuController
import ru.dramenia.app.presentation.global.Paginator
import ru.dramenia.app.presentation.search.SearchInitParams

@InjectViewState
class CompaniesCellsPresenter @Inject constructor(
    private val newsInteractor: NewsInteractor,
    private val companyInteractor: CompanyInteractor,
    private val authInteractor: AuthInteractor,
    private val router: AppRouter,
    private val menuButtonsHolder: MenuButtonsHolder,
    private val advertisementInteractor: AdvertisementInteractor,
    private val errorHandler: ErrorHandler,
    private val messageNotifier: SystemMessageNotifier,
    private val menuController: GlobalMenuController,
    private val companyDomainToMapDataMapper: CompanyDomainToMapDataMapper,
    private val companyConfig: CompanyConfig,
    private val eventTracker: EventTracker,
) : BasePresenter<CompaniesCellsView>() {

    /**
     * Only CompanyListViewController.showData writes this list, and it holds non-advertisement
     * companies only. onMapClick reads it, so the map shows whatever the company paginator last
     * delivered, or nothing before the first load.
     */
    private val currentData: MutableList<Company> = mutableListOf()
    /**
     * The network loader and the cache loader share one filter instance, so both read the same
     * stock-only set.
     */
    private val stocksFilter = FeedFilter(onlyStocks = true)
    /**
     * The first lambda takes the value the paginator passes to fetch a page. The third reads
     * cached news under the same filter.
     */
    private val stocksPaginator: Paginator<News> = Paginator(
        { newsInteractor.getNews(it, stocksFilter) },
        StocksViewController(),
        { newsInteractor.getCachedNews(stocksFilter) }
    )
    /**
     * A new filter is built on every call, with an unsorted field but a descending order. Both
     * company loaders call it, so they always agree.
     */
    private fun getCompaniesFilter(): CompanyFilter {
        return CompanyFilter(
            sort = CompanySort(CompanySort.Field.UNSORTED, SortOrder.DESCENDING)
        )
    }
    private val companiesPaginator: Paginator<Company> = Paginator(
        { companyInteractor.getCompanies(it, getCompaniesFilter()) },
        CompanyListViewController(),
        { companyInteractor.getCachedCompanies(getCompaniesFilter()) }
    )

    /**
     * Buttons are pushed before loading, so they can appear while both lists still show progress.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val dynamicButtons = mutableListOf<DynamicButton>()

        // Only DynamicSearchCellsButton entries are rebuilt and kept. For example, if the holder
        // returns one search button and one button of another type, only one button reaches the
        // view.
        menuButtonsHolder.getCompaniesButtons().forEach { button ->
            val iconKey = button.iconKey
            val title = button.title
            when (button) {
                is DynamicSearchCellsButton -> dynamicButtons.add(
                    DynamicSearchCellsButton(title, iconKey, button.preSearch)
                )
                else -> {}
            }
        }

        // When the list is empty, showButtons is skipped, so the view keeps any buttons it already
        // shows.
        if (dynamicButtons.isNotEmpty()) {
            viewState.showButtons(dynamicButtons)
        }

        stocksPaginator.refresh()
        companiesPaginator.refresh()
    }

    /**
     * This runs on every attach, including after the first one, so returning to the screen reloads
     * stocks but not companies.
     */
    override fun attachView(view: CompaniesCellsView?) {
        super.attachView(view)
        refreshStocks()
    }

    fun onMenuClick() {
        // The menu opens only through invokeWithAuthCheck, which decides whether the block runs.
        authInteractor.invokeWithAuthCheck {
            menuController.open()
        }
    }
    fun onBackPressed() {
        router.exit()
    }

    fun refreshStocks() = stocksPaginator.refresh()
    fun loadNextStocksPage() = stocksPaginator.loadNewPage()
    /**
     * Items marked advertisement == 1 ignore clicks, and every other stock opens its screen by id.
     */
    fun onStockClick(stock: News) {
        if (stock.advertisement != 1) {
            router.navigateTo("stock want screen", stock.id)
        }
    }

    fun onCompanyClick(company: Company) {
        router.navigateTo("company detail screen", CompanyDetailStartParams(company.id))
    }

    /**
     * This repeats the onFirstViewAttach steps, so changes to button building must be made in both
     * places.
     */
    fun refresh() {

        val dynamicButtons = mutableListOf<DynamicButton>()

        menuButtonsHolder.getCompaniesButtons().forEach { button ->
            val iconKey = button.iconKey
            val title = button.title
            when (button) {
                is DynamicSearchCellsButton -> dynamicButtons.add(
                    DynamicSearchCellsButton(title, iconKey, button.preSearch)
                )
                else -> {}
            }
        }

        if (dynamicButtons.isNotEmpty()) {
            viewState.showButtons(dynamicButtons)
        }

        stocksPaginator.refresh()
        companiesPaginator.refresh()
    }

    fun onNavigationClick() {
        // This behaves the same as onMenuClick.
        authInteractor.invokeWithAuthCheck {
            menuController.open()
        }
    }

    /**
     * The assignment changes the Company objects held in currentData itself. flatMap with a
     * one-item list returns those same objects in their original order.
     */
    fun onMapClick() {
        // Each company is marked as its own parent before being shown on the map
        router.navigateTo(
            "companies map screen",
            CompaniesMapStartParams(companyDomainToMapDataMapper.map(currentData.flatMap { it.parentId = it.id; listOf(it) }))
        )
    }

    /**
     * Only search-cell buttons navigate. Their title and preSearch seed the search, and the first
     * parameter is null.
     */
    fun onButtonClick(button: DynamicButton) {
        when (button) {
            is DynamicSearchCellsButton -> router.navigateTo(
                "search screen",
                SearchInitParams(null, button.title, button.preSearch)
            )
            else -> {}
        }
    }

    /**
     * A default SearchInitParams opens search without any preset.
     */
    fun onSearchClick() = router.navigateTo("search screen", SearchInitParams())

    /**
     * The presenter only forwards the block id, and the loader comes straight from the
     * advertisement interactor.
     */
    fun getNativeAds(blockId: String):NativeAdLoader = advertisementInteractor.getNativeAds(blockId)

    inner class StocksViewController : Paginator.ViewController<News> {
        override fun showEmptyProgress(show: Boolean) = viewState.showStocksEmptyProgress(show)
        // A null error hides or shows the error state without a message, skipping errorHandler.
        override fun showEmptyError(show: Boolean, error: Throwable?) {
            if (error != null) {
                errorHandler.proceed(error) { viewState.showStocksEmptyError(show, it) }
            } else {
                viewState.showStocksEmptyError(show, null)
            }
        }
        // These errors go to the global message notifier, not to the stock empty-error state.
        override fun showErrorMessage(error: Throwable) = errorHandler.proceed(error) { messageNotifier.send(it) }
        override fun showEmptyView(show: Boolean) = viewState.showStocksEmptyView(show)
        // Example: given three news items, one with advertisement == 1, and no configured block
        // id, two items are shown. With a block id set, all three are passed on.
        override fun showData(show: Boolean, data: List<News>) {
            val newData = mutableListOf<News>()
            // Advertisement items are dropped when no native ad block is configured
            if (companyConfig.blockIdCompanyListTileNative.isNullOrEmpty()){
                data.forEach { if (it.advertisement != 1) newData.add(it) }
            } else newData.addAll(data)
            viewState.showStocks(show, newData) }
        override fun showRefreshProgress(show: Boolean) = viewState.showStocksRefreshProgress(show)
        override fun showPageProgress(show: Boolean) = viewState.showStocksPageProgress(show)
    }

    inner class CompanyListViewController : Paginator.ViewController<Company> {
        override fun showEmptyProgress(show: Boolean) = viewState.showCompaniesEmptyProgress(show)
        /**
         * This follows the same null and non-null split as the stocks controller.
         */
        override fun showEmptyError(show: Boolean, error: Throwable?) {
            if (error != null) {
                errorHandler.proceed(error) { viewState.showCompaniesEmptyError(show, it) }
            } else {
                viewState.showCompaniesEmptyError(show, null)
            }
        }
        override fun showErrorMessage(error: Throwable) = errorHandler.proceed(error) { messageNotifier.send(it) }
        override fun showEmptyView(show: Boolean) = viewState.showCompaniesEmptyView(show)
        /**
         * Unlike stocks, advertisement companies are always dropped here, whatever the config
         * says. Of four companies with one marked 1, three are shown and stored.
         */
        override fun showData(show: Boolean, data: List<Company>) {
            val newData = mutableListOf<Company>()

            data.forEach {
                if (it.advertisement != 1)
                    newData.add(it)
            }

            // The stored list is cleared first, so it mirrors the list just shown instead of
            // growing with each delivery.
            currentData.clear()
            currentData.addAll(newData)
            viewState.showCompanies(show, newData)
        }

        override fun showRefreshProgress(show: Boolean) = viewState.showCompaniesRefreshProgress(show)
        override fun showPageProgress(show: Boolean) = viewState.showCompaniesPageProgress(show)
    }
}
