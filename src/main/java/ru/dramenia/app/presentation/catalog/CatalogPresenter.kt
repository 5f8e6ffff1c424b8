/*
 * Drives the catalog screen for one company. It loads one catalog level and shows either its
 * subcategories or its products, mirrors basket contents onto the shown goods, and routes clicks
 * to navigation or to CatalogControlDelegate. On first attach it subscribes to the basket, company
 * and editing-state streams, registers router result listeners and starts loading. onDestroy
 * disposes the load, releases the delegate and removes those listeners. currentData keeps the last
 * shown items so basket updates can change Goods amounts in place and redraw the same list.
 */
package ru.dramenia.app.presentation.catalog

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.RequestCodes
import ru.dramenia.app.domain.catalog.Catalog
import ru.dramenia.app.domain.catalog.CatalogItem
import ru.dramenia.app.domain.catalog.Goods
import ru.dramenia.app.domain.catalog.Product
import ru.dramenia.app.domain.catalog.Service
import ru.dramenia.app.domain.config.DefaultMainScreenConfig
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.catalog.CatalogInteractor
import ru.dramenia.app.model.interactor.company.CompanyInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.basket.BasketStartParams
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.GlobalMenuController
import ru.dramenia.app.presentation.global.HomeTabController
import ru.dramenia.app.presentation.home.HomeStartParams

@InjectViewState
class CatalogPresenter @Inject constructor(
    initParams: InitParams,
    private val companyInteractor: CompanyInteractor,
    private val catalogInteractor: CatalogInteractor,
    private val router: AppRouter,
    private val errorHandler: ErrorHandler,
    private val mainScreenConfig: DefaultMainScreenConfig,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val catalogControlDelegate: CatalogControlDelegate,
    private val homeTabController: HomeTabController,
    private val authInteractor: AuthInteractor,
    private val menuController: GlobalMenuController
) : BasePresenter<CatalogView>() {

    private val companyId = initParams.companyId
    /**
     * A null catalogId is passed to getAllCatalogs as 0L.
     */
    private val catalogId = initParams.catalogId ?: 0L
    /**
     * Starts already disposed so loadData can dispose it before the first load without a null
     * check.
     */
    private var dataDisposable: Disposable = Disposables.disposed()
    /**
     * Holds the last list passed to showItems; the basket streams mutate its Goods and re-show it,
     * so it must match what the view shows.
     */
    private val currentData = mutableListOf<CatalogItem>()
    /**
     * Stays null until the company loads, and onProductClick passes it on even while null.
     */
    private var orderAvailable: Boolean? = null
    private var loadBasketsDisposable: Disposable = Disposables.disposed()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        catalogInteractor
            .getBaskets(companyId)
            .subscribe({}, {})

        subscribeOnBasketChanges()
        loadData()

        // The result is cast to Long, so a BRANCH_SELECTION result of any other type throws here.
        router.setResultListener(RequestCodes.BRANCH_SELECTION) {
            catalogControlDelegate.onBranchForAppointmentSelected(it as Long)
        }

        // An appointment result switches the home screen to its conversations tab before leaving
        // this screen via backTo(null).
        router.setResultListener(RequestCodes.APPOINTMENT) {
            homeTabController.showTab("conversations")
            router.backTo(null)
        }

        catalogInteractor
            .getBasketProductChanges(companyId)
            .subscribe(
                { product ->
                    currentData
                        .filterIsInstance<Goods>()
                        .firstOrNull { it.id == product.productId }
                        ?.let {
                            // Only the first Goods with a matching id is updated; a product not in
                            // the current list is ignored and nothing is redrawn.
                            it.amount = product.amount
                            viewState.showItems(currentData)
                        }
                },
                {}
            )
            .untilDestroy()

        // The company result decides whether ordering is offered; errors are swallowed, leaving
        // orderAvailable null.
        companyInteractor
            .getCompany(companyId, true, true)
            .subscribe(
                {
                    orderAvailable = it.orderAvailable
                    viewState.setOrderAvailable(it.orderAvailable)
                },
                {}
            )
            .untilDestroy()

        // The delegate's editing state drives the loading indicator directly.
        catalogControlDelegate
            .catalogEditingState
            .subscribe(
                {
                    viewState.showLoading(it)
                },
                {}
            )
            .untilDestroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the result listeners stops later results for these codes from reaching this
        // presenter.
        dataDisposable.dispose()
        catalogControlDelegate.release()
        loadBasketsDisposable.dispose()
        router.removeResultListener(RequestCodes.BRANCH_SELECTION)
        router.removeResultListener(RequestCodes.APPOINTMENT)
    }

    private fun subscribeOnBasketChanges() {
        catalogInteractor
            .basketChanges
            .subscribe(
                { baskets ->
                    val basket = baskets.firstOrNull { it.company.id == companyId }
                    // With no basket for this company, every Goods in currentData gets amount 0;
                    // the list is not redrawn here, only showBasket(null) is called.
                    if (basket == null) {
                        currentData.forEach {
                            if (it is Goods) {
                                it.amount = 0
                            }
                        }
                    }
                    viewState.showBasket(basket)
                },
                {}
            )
            .untilDestroy()

        catalogInteractor
            .getBasketProductChanges(companyId)
            .subscribe(
                { product ->
                    currentData
                        .filterIsInstance<Goods>()
                        .firstOrNull { it.id == product.productId }
                        ?.let {
                            it.amount = product.amount
                            viewState.showItems(currentData)
                        }
                },
                {}
            )
            .untilDestroy()
    }

    fun onInCartClick() {
        // With a cart tab on the main screen, the home screen becomes the new root, opened on that
        // tab; otherwise the basket screen is pushed with BasketStartParams(false).
        if (mainScreenConfig.isTabExists("cart")) {
            router.newRootScreen(
                "home screen",
                HomeStartParams("cart")
            )
        } else {
            router.navigateTo("basket screen", BasketStartParams(false))
        }
    }

    fun onMenuClick() {
        // The menu opens only through invokeWithAuthCheck.
        authInteractor.invokeWithAuthCheck {
            menuController.open()
        }
    }

    fun onBackPressed() {
        router.exit()
    }

    fun refresh() {
        loadData()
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

    fun onProductClick(product: Product) {
        catalogControlDelegate.onProductClick(companyId, product.id, orderAvailable)
    }

    fun onMakeAppointmentClick(service: Service) {
        catalogControlDelegate.onMakeAppointmentClick(companyId, service.id)
    }

    private fun loadData() {
        // Disposing first cancels a load still running from an earlier refresh, so an older
        // response cannot overwrite a newer one.
        dataDisposable.dispose()
        dataDisposable = catalogInteractor
            .getAllCatalogs(companyId, catalogId)
            .doOnSubscribe { viewState.showRefreshProgress(true) }
            .doAfterTerminate { viewState.showRefreshProgress(false) }
            .subscribe(
                {
                    // Subcategories are shown, or the products on the last level or when there are none
                    var result: List<CatalogItem> = it.catalogs.map { it as CatalogItem }
                    // Example: a response with 3 catalogs and isLastLevel false shows the 3
                    // catalogs; with 0 catalogs or isLastLevel true it shows the products instead,
                    // even when that list is empty too.
                    if (it.isLastLevel || result.isEmpty()) {
                        result = it.products.map { it as CatalogItem }
                    }

                    // currentData is replaced, not merged, so amounts set earlier by basket
                    // updates are dropped unless the new products carry them.
                    currentData.clear()
                    currentData.addAll(result)
                    viewState.showItems(result)
                },
                {
                    // Load errors go to the error handler, which may forward a message to the
                    // system notifier.
                    errorHandler.proceed(it) { systemMessageNotifier.send(it) }
                }
            )
    }

    /**
     * companyId scopes every interactor call made by this presenter, and catalogId picks the level
     * to load.
     */
    data class InitParams(val companyId: Long, val catalogId: Long?)
}
