/*
 * Drives the basket screen: it follows auth state, loads baskets from the catalog interactor,
 * stores them with per-item limits and flattens them into rows for the view. A load starts on
 * sign-in, on view attach while signed in, on refresh and after every item change, and each load
 * replaces one still running. Results also arrive through the interactor's basket change stream.
 * Both paths call saveBaskets before showData, because showData and the limit checks read the
 * stored baskets. Taps either change the basket and reload, or navigate to product, company,
 * add-product or payment screens.
 */
package ru.dramenia.app.presentation.basket

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import moxy.InjectViewState
import ru.dramenia.app.domain.catalog.Basket
import ru.dramenia.app.domain.catalog.BasketCompanyFooter
import ru.dramenia.app.domain.catalog.BasketItem
import ru.dramenia.app.domain.catalog.CreateProduct
import ru.dramenia.app.domain.catalog.Goods
import ru.dramenia.app.domain.catalog.Product
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.model.config.OrderConfig
import ru.dramenia.app.model.data.auth.Logout
import ru.dramenia.app.model.data.auth.SignedIn
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.catalog.CatalogInteractor
import ru.dramenia.app.model.interactor.user.UserInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.BrowserIntentHelper
import ru.dramenia.app.model.system.ExternalBrowserFlow
import ru.dramenia.app.model.system.analytics.EventTracker
import ru.dramenia.app.model.system.analytics.events.OpenActionEvent
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.addproduct.AddProductStartParams
import ru.dramenia.app.presentation.catalog.CatalogControlDelegate
import ru.dramenia.app.presentation.company.CompanyBasketWrapper
import ru.dramenia.app.presentation.company.detail.CompanyDetailStartParams
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.GlobalMenuController
import ru.dramenia.app.presentation.product.ProductDetailStartParams

/**
 * Presenter for BasketView; the view state provider in this package supplies its state object.
 */
@InjectViewState
class BasketPresenter @Inject constructor(
        private val authInteractor: AuthInteractor,
        private val catalogInteractor: CatalogInteractor,
        private val router: AppRouter,
        private val errorHandler: ErrorHandler,
        private val systemMessageNotifier: SystemMessageNotifier,
        private val catalogControlDelegate: CatalogControlDelegate,
        private val menuController: GlobalMenuController,
        private val orderConfig: OrderConfig,
        private val eventTracker: EventTracker,
        private val userInteractor: UserInteractor,
        private val browserIntentHelper: BrowserIntentHelper
) : BasePresenter<BasketView>() {

    /**
     * Set when checkout leaves for the external browser; updateBalance reads it once and clears
     * it.
     */
    private var isOpenBrowser: Boolean = false
    /**
     * Mirrors the last auth event, so attachView knows whether a refresh is allowed.
     */
    private var signedIn: Boolean = false
    /**
     * Keyed by company id; a company with no entry is shown expanded.
     */
    private var expandedStates: MutableMap<Long, Boolean> = mutableMapOf()
    /**
     * Only baskets that hold at least one product, with each item's basketId and canIncrease
     * filled in by saveBaskets.
     */
    private var baskets: List<Basket> = emptyList()
    private var flattenItems: List<Any> = emptyList()
    /**
     * Starts already disposed, so the first loadBaskets can dispose it without a null check.
     */
    private var loadBasketsDisposable: Disposable = Disposables.disposed()

    init {
        // Этот подписчик существует всё время существования BasketPresenter
        authInteractor.authState
                .subscribe({
                    // On logout the view shows the auth error and no load starts.
                    if (it is Logout) {
                        signedIn = false
                        viewState.showAuthError(true)

                    } else if (it is SignedIn) {
                        signedIn = true
                        viewState.showAuthError(false)
                        // Every SignedIn event starts a first-loading fetch, replacing one that
                        // is still running.
                        loadBaskets(true)
                    }
                }, { })
                .untilDestroy()
    }

    /**
     * Registered once per presenter, so every basket change pushed by the interactor rebuilds the
     * list, even if no loadBaskets call is running.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        eventTracker.sendEvent(OpenActionEvent("Открытие экрана", "OpenScreen", "Корзина"))
        catalogInteractor.basketChanges
                .subscribe({
                    saveBaskets(it)
                    showData()
                }, { })
                .untilDestroy()
        // The catalog editing flag drives the loading indicator, which is separate from the
        // refresh progress shown by loadBaskets.
        catalogControlDelegate.catalogEditingState
                .subscribe({
                    viewState.showLoading(it)
                }, {})
                .untilDestroy()
    }

    /**
     * Each attach reloads, but only after an auth event has set signedIn; before the first
     * SignedIn nothing is fetched here.
     */
    override fun attachView(view: BasketView) {
        super.attachView(view)
        if (signedIn) {
            refresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The basket load is not tied to untilDestroy, so it has to be disposed here by hand.
        loadBasketsDisposable.dispose()
    }

    /**
     * Refreshes the user only once after a browser checkout; later calls do nothing until
     * onMakeOrderClick sets the flag again.
     */
    fun updateBalance() {
        if (isOpenBrowser) {
            userInteractor.refreshUser()
                    .subscribe({}, { })
                    .untilDestroy()
            isOpenBrowser = false
        }
    }

    fun refresh() {
        loadBaskets(false)
    }

    fun onMenuClick() {
        authInteractor.invokeWithAuthCheck {
            menuController.open()
        }
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onAddItemClick(basketItem: BasketItem) {
        // Adding is skipped once the product's total across the basket has reached its maxAmount.
        if (canIncrease(basketItem)) {
            addItem(basketItem)
        }
    }

    fun onRemoveItemClick(basketItem: BasketItem) {
        removeItem(basketItem)
    }

    fun onDeleteItemClick(basketItem: BasketItem) {
        deleteItem(basketItem)
    }

    fun onModifiersClick(basketItem: BasketItem) {
        // A null actionId is passed as 0, and the item id is passed so the add-product screen
        // works on this basket item.
        router.navigateTo("add product screen",
                AddProductStartParams(
                        basketItem.companyId,
                        basketItem.productId,
                        basketItem.maxAmount,
                        basketItem.actionId ?: 0,
                        basketItem.id
                )
        )
    }

    fun onItemClick(basketItem: BasketItem) {
        catalogControlDelegate.onProductClick(basketItem.companyId, basketItem.productId, basketItem.isValid)
    }

    fun onHeaderClick(company: Company) {
        router.navigateTo("company detail screen", CompanyDetailStartParams(company.id))
    }

    fun onMakeOrderClick(companyFooter: BasketCompanyFooter) {
        // The browser is used only when payment is not configured for a web view and a browser can
        // open the link; otherwise the in-app payment screen gets the basket id.
        if (!orderConfig.useWebViewForPayment && browserIntentHelper.canOpenLinkInBrowser()) {
            // The flag is set before the URL lookup, so updateBalance refreshes the user even when
            // no stored basket matches the footer or its URL is null.
            isOpenBrowser = true
            val url = baskets.firstOrNull { it.id == companyFooter.basketId }?.paymentUrl
            if (url != null) {
                router.navigateTo("external flow", ExternalBrowserFlow(url, true, true))
            }
        } else
            router.navigateTo("payment screen", companyFooter.basketId)
    }

    fun onAuthClick() {
        authInteractor.showAuthorization()
    }

    /**
     * The result of the product lookup is discarded; only its errors reach the user through the
     * error handler.
     */
    fun cachedProducts(product: Product, companyId: Long) {
        catalogInteractor.getProductId(companyId, product.id)
                .subscribe({}, { errorHandler.proceed(it) { message -> systemMessageNotifier.send(message) } })
                .untilDestroy()
    }

    fun onProductClick(product: Product, companyId: Long) {
        router.navigateTo("product screen", ProductDetailStartParams(companyId, product.id, true))
    }

    fun onAddProductClick(product: Product, companyId: Long) {
        val disposables: CompositeDisposable = CompositeDisposable()
        val catalogEditingRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()
        authInteractor.invokeWithAuthCheck {
            if (product !is Goods) return@invokeWithAuthCheck

            // Room left for this product, for example available 10 and amount 7 give 3; a value of
            // 0 or less stops the add.
            val maxCount = product.available - product.amount
            if (maxCount <= 0) return@invokeWithAuthCheck

            // Products with modifiers go to the add-product screen with the remaining count; the
            // others are added directly.
            if (product.modifiersExist) {
                router.navigateTo("add product screen", AddProductStartParams(companyId, product.id, maxCount))
            } else {
                // This subscription is held in a local CompositeDisposable and is not bound to
                // untilDestroy. The local relay marks its start and end, and a first-loading
                // reload follows whether the add succeeds or fails.
                disposables.add(catalogInteractor
                        .addToBasket(CreateProduct(companyId, product.id))
                        .doOnSubscribe {
                            catalogEditingRelay.accept(true)
                        }
                        .doAfterTerminate {
                            catalogEditingRelay.accept(false)
                            loadBaskets(true)
                        }
                        .subscribe({
                        }, {
                        })
                )
            }
        }
    }

    /**
     * The basket is reloaded whether the removal succeeds or fails, and failures are not shown.
     */
    fun clearBasket(companyId: Long) {
        catalogInteractor.removeOrderItems(companyId)
                .doAfterTerminate { loadBaskets(false) }
                .subscribe({}, { })
                .untilDestroy()
    }

    /**
     * Progress turns on at subscribe and off at termination. Disposing a load does not reach
     * doAfterTerminate, so after a replacement the newer load turns the progress off.
     */
    private fun loadBaskets(firstLoading: Boolean) {
        // Only the latest basket load is kept, so a load replaces one that is still in flight.
        loadBasketsDisposable.dispose()
        loadBasketsDisposable = catalogInteractor.getBaskets(null, firstLoading)
                .doOnSubscribe {
                    viewState.showRefreshProgress(true)
                }
                .doAfterTerminate {
                    viewState.showRefreshProgress(false)
                }
                .subscribe({
                    saveBaskets(it)
                    showData()
                }, {
                    errorHandler.proceed(it) { message -> systemMessageNotifier.send(message) }
                })
    }

    /**
     * Sums the amounts of every BasketItem with the same productId in the item's basket, since one
     * product can appear as several items. Items of 2 and 3 give 5, and an unknown basket gives 0.
     */
    private fun getTotalAmount(basketItem: BasketItem): Int =
        baskets.firstOrNull { it.id == basketItem.basketId }?.products
                ?.filterIsInstance<BasketItem>()
                ?.filter { it.productId == basketItem.productId }?.map { it.amount }?.sum() ?: 0

    /**
     * With that total of 5 and a maxAmount of 5 this is false, so the add button is disabled.
     */
    private fun canIncrease(basketItem: BasketItem): Boolean =
            getTotalAmount(basketItem) < basketItem.maxAmount

    /**
     * Item changes report no errors and always reload without first-loading, so the list matches
     * the server either way.
     */
    private fun addItem(basketItem: BasketItem) {
        catalogInteractor.increaseCountInBasket(basketItem)
                .doAfterTerminate {
                    loadBaskets(false)
                }
                .subscribe({
                }, {

                })
                .untilDestroy()
    }

    private fun removeItem(basketItem: BasketItem) {
        catalogInteractor.decreaseCountInBasket(basketItem)
                .doAfterTerminate {
                    loadBaskets(false)
                }
                .subscribe({
                }, {

                })
                .untilDestroy()
    }

    private fun deleteItem(basketItem: BasketItem) {
        catalogInteractor.deleteFromBasket(basketItem)
                .doAfterTerminate {
                    loadBaskets(false)
                }
                .subscribe({
                }, {

                })
                .untilDestroy()
    }

    private fun saveBaskets(baskets: List<Basket>) {
        // Empty baskets are dropped here, so they never reach showData or the limit lookups.
        this.baskets = baskets.filter { it.products.isNotEmpty() }

        this.baskets.forEach { basket ->
            basket.products.forEach { basketItem ->
                basketItem.basketId = basket.id
                // basketId is set first on every item, because canIncrease finds the basket
                // through basketItem.basketId.
                basketItem.canIncrease = canIncrease(basketItem)
            }
        }
    }

    /**
     * For each basket the rows are a company header, its products only while the company is
     * expanded, and a footer. Collapsing still keeps the header and footer.
     */
    private fun showData() {
        val items: MutableList<Any> = mutableListOf()
        for (basket in baskets) {
            if (basket.products.isNotEmpty()) {
                val company = basket.company
                val expanded = expandedStates[company.id] ?: true
                // The header gets the product count even when the products themselves are hidden.
                items.add(CompanyBasketWrapper(company, basket.products.size, expanded))
                flattenItems = items
                if (expanded) {
                    items.addAll(basket.products)
                }
                items.add(BasketCompanyFooter(company.id, basket.id, basket.products.size,
                        basket.totalDiscount, basket.isValid, basket.problem, basket.info,
                        basket.warning, basket.associateProduct))
            }
        }
        viewState.showItems(items)
    }
}
