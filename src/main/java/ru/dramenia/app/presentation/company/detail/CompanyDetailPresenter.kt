/*
 * Runs the company detail screen: it loads the company header, then uses companyConfig.detailMode
 * to choose which content to load, either catalog plus stocks, a news feed, or stocks alone. Two
 * Paginators send news and stocks to the view through the inner view controllers. The catalog
 * fields (categories, items, selected id) are shared by the loaders, the attachView replay and the
 * basket subscriptions, which change goods amounts in place. Clicks go to the delegates or the
 * router. onFirstViewAttach registers router result listeners and subscriptions, and onDestroy
 * releases them along with the two disposables that are not tied to untilDestroy.
 */
package ru.dramenia.app.presentation.company.detail

import com.yandex.mobile.ads.nativeads.NativeAdLoader
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import moxy.InjectViewState
import ru.dramenia.app.RequestCodes
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.catalog.Catalog
import ru.dramenia.app.domain.catalog.CatalogItem
import ru.dramenia.app.domain.catalog.Goods
import ru.dramenia.app.domain.catalog.Product
import ru.dramenia.app.domain.catalog.Service
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.domain.company.CompanyDetailInfo
import ru.dramenia.app.domain.dynamicbutton.DynamicButton
import ru.dramenia.app.domain.dynamicbutton.DynamicRatingButton
import ru.dramenia.app.domain.feed.FeedFilter
import ru.dramenia.app.domain.feed.News
import ru.dramenia.app.domain.feed.PollOption
import ru.dramenia.app.mapper.ads.DomainToAdvertisementMapper
import ru.dramenia.app.model.config.CompanyConfig
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.model.data.auth.Logout
import ru.dramenia.app.model.interactor.Advertisement.AdvertisementInteractor
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.catalog.CatalogInteractor
import ru.dramenia.app.model.interactor.company.CompanyInteractor
import ru.dramenia.app.model.interactor.news.NewsInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.analytics.EventTracker
import ru.dramenia.app.model.system.analytics.events.OpenActionEvent
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.attachment.AttachmentClickDelegate
import ru.dramenia.app.presentation.basket.BasketStartParams
import ru.dramenia.app.presentation.catalog.CatalogControlDelegate
import ru.dramenia.app.presentation.chat.detail.ChatStartParams
import ru.dramenia.app.presentation.company.CompanyInitParams
import ru.dramenia.app.presentation.company.features.info.CompanyInfoStartParams
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.DynamicButtonClickDelegate
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.GlobalMenuController
import ru.dramenia.app.presentation.global.HomeTabController
import ru.dramenia.app.presentation.global.Paginator
import ru.dramenia.app.presentation.home.HomeStartParams
import ru.dramenia.app.presentation.news.NewsActionsDelegate
import ru.dramenia.app.presentation.news.NewsExpandDelegate
import ru.dramenia.app.presentation.search.SearchInitParams

/**
 * initParams is read only by the three property initializers below. Every other dependency is kept
 * for the presenter's lifetime.
 */
@InjectViewState
class CompanyDetailPresenter @Inject constructor(
    initParams: CompanyInitParams,
    private val authInteractor: AuthInteractor,
    private val companyInteractor: CompanyInteractor,
    private val newsInteractor: NewsInteractor,
    private val catalogInteractor: CatalogInteractor,
    private val menuController: GlobalMenuController,
    private val catalogControlDelegate: CatalogControlDelegate,
    private val advertisementInteractor: AdvertisementInteractor,
    private val homeTabController: HomeTabController,
    private val domainToAdvertisementMapper: DomainToAdvertisementMapper,
    val systemMessageNotifier: SystemMessageNotifier,
    private val dynamicButtonClickDelegate: DynamicButtonClickDelegate,
    val errorHandler: ErrorHandler,
    private val router: AppRouter,
    private val companyConfig: CompanyConfig,
    private val attachmentClickDelegate: AttachmentClickDelegate,
    private val newsActionsDelegate: NewsActionsDelegate,
    private val eventTracker: EventTracker,
    private val mainScreenConfig: MainScreenConfig
) : BasePresenter<CompanyDetailView>() {

    /**
     * companyId scopes every request made here and is used to pick this company's basket out of
     * basketChanges.
     */
    private val companyId = initParams.companyId
    /**
     * parentCompanyId is only forwarded to dynamicButtonClickDelegate.
     */
    private val parentCompanyId = initParams.parentCompanyId
    private val companyName = initParams.companyName

    /**
     * onFirstViewAttach passes this flag as true to loadCompany, and refresh passes false instead.
     */
    private var firstLoading = true
    /**
     * This stays null until the company loads, so a product click before then passes null to
     * catalogControlDelegate.
     */
    private var orderAvailable: Boolean? = null

    // news
    private val stocksPaginator = Paginator(
        requestFactory = { newsInteractor.getNews(it, stocksFilter) },
        viewController = StocksViewController(),
        cacheProvider = { newsInteractor.getCachedNews(stocksFilter) }
    )
    /**
     * Wraps regular feed items in showData and records expansion for onExpandClick.
     */
    private val expandDelegate = NewsExpandDelegate()
    /**
     * The stocksPaginator lambdas above read this field when they run, not when the paginator is
     * constructed.
     */
    private val stocksFilter = FeedFilter(onlyStocks = true, companyId = companyId)
    /**
     * In the shown flows this is refreshed only in FEED mode.
     */
    private val newsPaginator = Paginator(
        requestFactory = { newsInteractor.getNews(it, filter) },
        viewController = FeedViewController(),
        cacheProvider = { newsInteractor.getCachedNews(filter) }
    )
    /**
     * Unlike stocksFilter, this requests all of the company's news, not only stocks.
     */
    private val filter = FeedFilter(companyId = companyId)
    /**
     * This starts out disposed, so the first dispose() in loadCompany does nothing. It always
     * holds the latest getCompany subscription, so a new load cancels the one still running.
     */
    private var companyUpdatingDisposable = Disposables.disposed()
    /**
     * The subscriptions are set up before loading starts so that auth changes restart the stocks
     * paginator from the first emission.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        firstLoading = true
        subscribeOnAuthStateChanges()
        loadCompany(firstLoading)

        // The analytics event carries the company id and name passed in through initParams.
        eventTracker.sendEvent(OpenActionEvent(
            "Открытие экрана",
            "OpenCompanyScreen",
            "Компания",
            companyId,
            companyName
        ))

        when (companyConfig.detailMode) {
            CompanyConfig.DetailMode.CATALOG -> {
                stocksPaginator.refresh()
                loadCatalogCategories()
                // Both the result and any error of getBaskets are dropped, so a failure leaves the
                // screen unchanged.
                catalogInteractor.getBaskets(companyId).subscribe({}, {})
                subscribeOnBasketChanges()
            }
            CompanyConfig.DetailMode.FEED -> {
                newsPaginator.refresh()
                subscribeOnFeedChanges()
            }
            // INFO mode listens to basket changes but loads no catalog, so product-amount updates
            // find no goods to change.
            CompanyConfig.DetailMode.INFO -> {
                stocksPaginator.refresh()
                subscribeOnBasketChanges()
            }
        }

        // After an appointment is made, the home tab switches to conversations and backTo(null) is
        // called on the router.
        router.setResultListener(RequestCodes.APPOINTMENT) {
            homeTabController.showTab("conversations")
            router.backTo(null)
        }
        router.setResultListener(RequestCodes.BRANCH_SELECTION) {
            // The result is cast to Long, so any other result type throws ClassCastException here.
            catalogControlDelegate.onBranchForAppointmentSelected(it as Long)
        }
        // The catalog editing state drives the loading overlay, and errors from it are ignored.
        catalogControlDelegate.catalogEditingState.subscribe({
            viewState.showLoading(it)
        }, {

        }).untilDestroy()
    }

    /**
     * On re-attach, cached catalog state is replayed without a request. Categories are replayed
     * only when a category id above 0 has been chosen, and loadCatalogCategories never sets one,
     * so they come back only after selectCatalogCategory.
     */
    override fun attachView(view: CompanyDetailView?) {
        super.attachView(view)
        if (currentCatalogCategories.isNotEmpty() && selectedCatalogCategoryId > 0) {
            viewState.showCatalogCategories(currentCatalogCategories, selectedCatalogCategoryId)
        }
        if (currentCatalogItems.isNotEmpty()) {
            viewState.showCatalogItems(currentCatalogItems)
        }

        // Every attach refreshes stocks whatever the mode, and also the news feed in FEED mode.
        refreshStocks()
    }

    override fun onDestroy() {
        super.onDestroy()
        stocksPaginator.release()
        catalogControlDelegate.release()
        newsPaginator.release()
        newsActionsDelegate.release()
        companyUpdatingDisposable.dispose()
        // catalogItemDisposable and companyUpdatingDisposable are not registered with
        // untilDestroy, so they are disposed here explicitly.
        catalogItemDisposable.dispose()
        router.removeResultListener(RequestCodes.APPOINTMENT)
        router.removeResultListener(RequestCodes.BRANCH_SELECTION)
    }

    /**
     * Stocks are always refreshed, and the news paginator is refreshed first only in FEED mode.
     */
    fun refreshStocks(){
        when(companyConfig.detailMode) {
            CompanyConfig.DetailMode.FEED -> newsPaginator.refresh()
            else -> {}
        }
        stocksPaginator.refresh()
    }

    /**
     * The company is reloaded with false instead of the first-load flag. In CATALOG mode, a
     * selected category is reloaded, for example after selectCatalogCategory(7) this calls
     * loadCatalog for 7; otherwise the category list is fetched again.
     */
    fun refresh() {
        loadCompany(false)
        when(companyConfig.detailMode) {
            CompanyConfig.DetailMode.CATALOG -> {
                stocksPaginator.refresh()
                if (selectedCatalogCategoryId > 0) {
                    loadCatalog()
                } else {
                    loadCatalogCategories()
                }
            }
            CompanyConfig.DetailMode.FEED -> {
                newsPaginator.refresh()
            }
            CompanyConfig.DetailMode.INFO -> { stocksPaginator.refresh() }
        }
    }

    fun loadNextNewsPage() {
        newsPaginator.loadNewPage()
    }

    fun loadNextStockPage() {
        stocksPaginator.loadNewPage()
    }

    fun onNewsLogoClick(news: News) {
    }

    /**
     * The same News object goes back into newsPaginator so its row can re-render in the new
     * expansion state.
     */
    fun onExpandClick(news: News) {
        expandDelegate.expand(news)
        updateItem(news)
    }


    fun onStockClick(stock: News) {
        router.navigateTo("stock want screen", stock.id)
    }

    /**
     * These caches are kept across view re-attachment and are changed in place by the basket
     * subscriptions.
     */
    private var currentCatalogCategories = listOf<Catalog>()
    private var currentCatalogItems = listOf<CatalogItem>()
    /**
     * 0 means no category is selected, and only ids above 0 count as a selection.
     */
    private var selectedCatalogCategoryId = 0L
    /**
     * This holds the current loadCatalog request so that switching category cancels the older
     * request.
     */
    private var catalogItemDisposable = Disposables.disposed()

    fun selectCatalogCategory(categoryId: Long) {
        // Choosing the category that is already selected does not reload it.
        if (selectedCatalogCategoryId != categoryId) {
            selectedCatalogCategoryId = categoryId
            loadCatalog()
        }
    }

    fun onCategoryClick(category: Catalog) {
        catalogControlDelegate.onCategoryClick(companyId, category)
    }

    fun onAddProductClick(product: Product) {
        catalogControlDelegate.onAddProductClick(companyId, product)
    }

    fun onRemoveProductClick(product: Product) {
        catalogControlDelegate.onRemoveProductClick(companyId, product)
    }

    /**
     * The cached orderAvailable is passed as it stands, including null before the company has
     * loaded.
     */
    fun onProductClick(product: Product) {
        catalogControlDelegate.onProductClick(companyId, product.id, orderAvailable)
    }

    fun onMakeAppointmentClick(service: Service) {
        catalogControlDelegate.onMakeAppointmentClick(companyId, service.id)
    }

    fun onRateClick(news: News, isIncrease: Boolean) {
        newsActionsDelegate.rate(news, isIncrease)
    }

    fun onPollOptionClick(pollOption: PollOption) {
        newsActionsDelegate.vote(pollOption)
    }

    /**
     * This returns the delegate's Boolean unchanged.
     */
    fun onCommentsClick(news: News): Boolean {
        return newsActionsDelegate.openChat(news)
    }

    fun onAttachmentClick(attachment: Attachment) {
        attachmentClickDelegate.onAttachmentClick(attachment)
    }

    fun onWantClick(news: News) {
        router.navigateTo("stock want screen", news.id)
    }

    fun onCompanyLogoClick() {
        router.navigateTo("company info screen", CompanyInfoStartParams(companyId))
    }


    fun onBackPressed() {
        router.exit()
    }

    fun onMenuClick() {
        // The menu opens only through invokeWithAuthCheck.
        authInteractor.invokeWithAuthCheck {
            menuController.open()
        }
    }

    fun onInCartClick() {
        // If the main screen has a cart tab, the stack is reset to the home screen on that tab;
        // otherwise the basket screen is pushed on top.
        if (mainScreenConfig.isTabExists("cart")) {
            router.newRootScreen("home screen", HomeStartParams("cart"))
        } else {
            router.navigateTo("basket screen", BasketStartParams(false))
        }
    }

    fun onInfoClick() {
        router.navigateTo("company info screen", CompanyInfoStartParams(companyId))
    }

    fun onSearchClick() {
        router.navigateTo("search screen", SearchInitParams(companyId))
    }

    /**
     * The companyId parameter shadows the field and defaults to null, so this company's id is not
     * sent unless the caller passes it.
     */
    fun onButtonClick(
        button: DynamicButton,
        companyId: Long? = null
    ) {
        dynamicButtonClickDelegate.onButtonClick(button, companyId, parentCompanyId)
    }

    /**
     * Items are matched by id and replaced only in the news feed, never in stocks.
     */
    private fun updateItem(news: News) {
        newsPaginator.updateItem({ it.id == news.id }, news)
    }

    /**
     * A Logout that needs auth clears the stocks list, and any other auth state restarts the
     * stocks paginator. Stream errors are ignored.
     */
    private fun subscribeOnAuthStateChanges() {
        authInteractor.authState
            .subscribe({
                if (it is Logout && it.authRequired) {
                    viewState.showStocks(false, emptyList())
                } else {
                    stocksPaginator.restart()
                }
            }, {})
            .untilDestroy()
    }

    /**
     * News updates from elsewhere replace the matching feed items by id.
     */
    private fun subscribeOnFeedChanges() {
        newsInteractor.getNewsUpdates()
            .subscribe({
                updateItem(it)
            }, {})
            .untilDestroy()
    }

    private fun subscribeOnBasketChanges() {

        catalogInteractor.basketChanges
            .subscribe({
                // If there is no basket for this company, every cached Goods amount is set to 0 in
                // place. The item list itself is not re-rendered here; only showBasket is called.
                val basket = it.find { it.company.id == companyId }
                if (basket == null) {
                    currentCatalogItems.filterIsInstance<Goods>().forEach {
                        it.amount = 0
                    }
                }
                viewState.showBasket(basket)
            }, {})
            .untilDestroy()

        // Each per-product change sets the amount on the matching cached Goods and re-renders the
        // whole list. Products that are not in the current items are ignored.
        catalogInteractor.getBasketProductChanges(companyId)
            .subscribe({ basketProduct ->
                val goods = currentCatalogItems
                    .filterIsInstance<Goods>()
                    .find {
                        it.id == basketProduct.productId
                    }
                if (goods != null) {
                    goods.amount = basketProduct.amount
                    viewState.showCatalogItems(currentCatalogItems)
                }
            }, {}).untilDestroy()
    }

    /**
     * If there are no catalogs, the top-level products are cached and shown as items. Otherwise
     * the categories are cached and shown either as a tab header or, when catalogHeaderAvailable
     * is false, as the item list.
     */
    private fun loadCatalogCategories() {
        catalogInteractor.getAllCatalogs(companyId)
            .doOnSubscribe { viewState.showLoadingTabs(true) }
            .doAfterTerminate { viewState.showLoadingTabs(false) }
            .subscribe({ catalogs ->
                if (catalogs.catalogs.isEmpty()) {
                    currentCatalogItems = catalogs.products
                    viewState.showCatalogItems(catalogs.products)
                } else {
                    currentCatalogCategories = catalogs.catalogs
                    // For example, with no selection (0) and catalogs with ids 12 and 15, id 12 is
                    // shown as selected, but selectedCatalogCategoryId stays 0.
                    val selectedCatalogId = if (selectedCatalogCategoryId > 0) selectedCatalogCategoryId else catalogs.catalogs.first().id
                    if (companyConfig.catalogHeaderAvailable) {
                        viewState.showCatalogCategories(catalogs.catalogs, selectedCatalogId)
                    } else {
                        viewState.showCatalogItems(currentCatalogCategories)
                    }
                }
            }, {
                // Errors go through errorHandler, and the resulting message goes to
                // systemMessageNotifier.
                errorHandler.proceed(it) { systemMessageNotifier.send(it) }
            })
            .untilDestroy()
    }

    private fun loadCatalog() {
        catalogItemDisposable.dispose()
        catalogItemDisposable = catalogInteractor.getAllCatalogs(companyId, selectedCatalogCategoryId)
            .doOnSubscribe { viewState.showLoadingCatalog(true) }
            .doAfterTerminate { viewState.showLoadingCatalog(false) }
            .subscribe({ catalogs ->
                val catalogItems = if (catalogs.isLastLevel || catalogs.catalogs.isEmpty()) {
                    catalogs.products
                } else {
                    catalogs.catalogs
                }
                currentCatalogItems = catalogItems
                viewState.showCatalogItems(catalogItems)
            }, {
                errorHandler.proceed(it) { systemMessageNotifier.send(it) }
            })
    }

    /**
     * orderAvailable is stored for product clicks. When ordering is off, showBasket is called with
     * no argument. The list passed to the view is a CompanyDetailInfo header followed by the
     * company's actions.
     */
    private fun doOnCompanyLoaded(company: Company) {
        orderAvailable = company.orderAvailable
        if (!company.orderAvailable)
            viewState.showBasket()
        val list = arrayListOf<Any>()
        list.add(
            CompanyDetailInfo(
                company.name,
                company.logotype,
                company.balance?.toInt() ?: 0,
                company.discount?.toInt() ?: 0
            )
        )
        // Rating buttons are changed in place to carry the company's average recall value before
        // they are added to the list.
        company.actions?.forEach {
            if (it is DynamicRatingButton) {
                it.value = company.avgRecallValue
            }
        }
        list.addAll(company.actions ?: emptyList())
        viewState.showCompanyInfo(company, list)
    }

    private fun loadCompany(firstLoading: Boolean) {
        // Any company load still in flight is cancelled first, so only the latest result reaches
        // the view.
        companyUpdatingDisposable.dispose()
        companyUpdatingDisposable = companyInteractor.getCompany(companyId, firstLoading, false)
            .doOnSubscribe {
                viewState.showCompanyProgress(true)
            }
            .doAfterTerminate {
                viewState.showCompanyProgress(false)
            }
            .subscribe({ company ->
                doOnCompanyLoaded(company)
            }, {
                errorHandler.proceed(it) { systemMessageNotifier.send(it) }
            })
    }

    private fun createChat() {
        // A private chat is created with this company, and the chat screen opens with the returned
        // result.
        companyInteractor.createPrivateChat(companyId)
            .doOnSubscribe { viewState.showLoading(true) }
            .doAfterTerminate { viewState.showLoading(false) }
            .subscribe({
                router.navigateTo("chat screen", ChatStartParams(it))
            }, {
                errorHandler.proceed(it) { systemMessageNotifier.send(it) }
            })
            .untilDestroy()
    }

    /**
     * This returns the loader from the interactor as it is.
     */
    fun getNativeAds(blockId: String): NativeAdLoader = advertisementInteractor.getNativeAds(blockId)

    /**
     * Turns the news paginator's callbacks into the news-specific view calls.
     */
    inner class FeedViewController : Paginator.ViewController<News> {

        override fun showEmptyProgress(show: Boolean) {
            viewState.showNewsProgress(show)
        }

        override fun showEmptyError(show: Boolean, error: Throwable?) {
            // With an error, errorHandler produces the message shown in the empty state; with
            // null, only visibility changes.
            if (error != null) {
                errorHandler.proceed(error) { viewState.showNewsEmptyError(show, it) }
            } else {
                viewState.showNewsEmptyError(show, null)
            }
        }

        override fun showErrorMessage(error: Throwable) {
            errorHandler.proceed(error) { systemMessageNotifier.send(it) }
        }

        override fun showEmptyView(show: Boolean) {
            viewState.showNewsEmptyView(show)
        }

        override fun showData(show: Boolean, data: List<News>) {
            // Items with advertisement 0 are wrapped for expansion. Any other value is mapped to
            // an ad only when blockIdCompany is set, and dropped otherwise. For example, [news(0),
            // ad(1)] with no block id shows only the wrapped news.
            val news = arrayListOf<Any>()
            for (item in data) {
                if (item.advertisement == 0) {
                    news.add(expandDelegate.wrap(item))
                } else if (!companyConfig.blockIdCompany.isNullOrEmpty()) {
                    news.add(domainToAdvertisementMapper.map(item))
                }
            }
            viewState.showNews(show, news)
        }

        override fun showRefreshProgress(show: Boolean) {
            viewState.showNewsRefreshProgress(show)
        }

        override fun showPageProgress(show: Boolean) {
            viewState.showNewsPageProgress(show)
        }
    }

    /**
     * Turns the stocks paginator's callbacks into the stock-specific view calls.
     */
    inner class StocksViewController : Paginator.ViewController<News> {

        override fun showEmptyProgress(show: Boolean) {
            viewState.showStocksEmptyProgress(show)
        }

        override fun showEmptyError(show: Boolean, error: Throwable?) {
            if (error != null) {
                errorHandler.proceed(error) { viewState.showStocksEmptyError(show, it) }
            } else {
                viewState.showStocksEmptyError(show, null)
            }
        }

        override fun showErrorMessage(error: Throwable) {
            errorHandler.proceed(error) { systemMessageNotifier.send(it) }
        }

        override fun showEmptyView(show: Boolean) {
            viewState.showStocksEmptyView(show)
        }

        override fun showData(show: Boolean, data: List<News>) {
            // Unlike the feed, stocks are not wrapped, and without a block id only items with
            // advertisement exactly 1 are removed, so a value of 2 is kept.
            val news = arrayListOf<News>()
            if (companyConfig.blockIdCompany.isNullOrEmpty()) {
                // without an ad block, advertisement items are left out
                for (item in data) {
                    if (item.advertisement != 1) {
                        news.add(item)
                    }
                }
            } else {
                news.addAll(data)
            }
            viewState.showStocks(show, news)
        }

        override fun showRefreshProgress(show: Boolean) {
            viewState.showStocksRefreshProgress(show)
        }

        override fun showPageProgress(show: Boolean) {
            viewState.showStocksPageProgress(show)
        }
    }
}
