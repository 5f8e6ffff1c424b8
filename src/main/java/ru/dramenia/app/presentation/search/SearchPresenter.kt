/*
 * Drives the search screen. Every changed text and every refresh runs search, which cancels the
 * running query and clears the screen when the query is blank. Otherwise it shows progress, then
 * the results, the empty view or an error. loadBaskets keeps the basket popup and the goods
 * amounts inside results in step with basketChanges. The click handlers navigate, or add goods to
 * a basket behind an auth check.
 */
package ru.dramenia.app.presentation.search

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.domain.catalog.Basket
import ru.dramenia.app.domain.catalog.Catalog
import ru.dramenia.app.domain.catalog.CreateProduct
import ru.dramenia.app.domain.catalog.Goods
import ru.dramenia.app.domain.catalog.Product
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.domain.company.SearchResult
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.catalog.CatalogInteractor
import ru.dramenia.app.model.interactor.company.CompanyInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.addproduct.AddProductStartParams
import ru.dramenia.app.presentation.basket.BasketStartParams
import ru.dramenia.app.presentation.catalog.CatalogStartParams
import ru.dramenia.app.presentation.company.detail.CompanyDetailStartParams
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.GlobalMenuController
import ru.dramenia.app.presentation.product.ProductDetailStartParams

/**
 * Global search over companies, their catalog categories and products (Company/Search), either
 * across all companies or inside one when companyId is given. The interactor keeps the last
 * results' products in the catalog cache.
 */
@InjectViewState
class SearchPresenter @Inject constructor(
    initParams: SearchInitParams,
    private val companyInteractor: CompanyInteractor,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val authInteractor: AuthInteractor,
    private val catalogInteractor: CatalogInteractor,
    private val errorHandler: ErrorHandler,
    private val router: AppRouter,
    private val menuController: GlobalMenuController
) : BasePresenter<SearchView>() {

    /**
     * Null searches across all companies; the same value limits which baskets count for the popup.
     */
    private val companyId = initParams.companyId

    /**
     * Starts with the preset text, so a screen opened with preSearch shows its results at once.
     */
    private var searchString: String = initParams.preSearch ?: ""

    /**
     * The results last shown; basket changes update goods amounts in them in place.
     */
    private var results: List<SearchResult> = emptyList()

    /**
     * A new query cancels the one still running, so an older answer never overwrites a newer one.
     */
    private var searchDisposable: Disposable = Disposables.disposed()
    /**
     * Both start disposed, so the first dispose call in search, loadBaskets or onDestroy has
     * nothing to stop.
     */
    private var basketsDisposable: Disposable = Disposables.disposed()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // This runs even with no preset text, in which case the blank-query branch only hides
        // every state.
        search(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // These two are held outside untilDestroy, so they are disposed here by hand.
        searchDisposable.dispose()
        basketsDisposable.dispose()
    }

    /**
     * Repeated identical input is ignored, so typing events that leave the text unchanged do not
     * send the same query again.
     */
    fun onSearchType(value: String) {
        // Example: setting "ab" twice sends one query, but " ab" differs as a string and queries
        // again even though it trims to the same text.
        if (searchString != value) {
            searchString = value
            search(false)
        }
    }

    fun refresh() {
        // A refresh always uses the pull-to-refresh progress, even with no results shown, because
        // the full-screen progress needs isRefresh to be false.
        search(true)
    }

    /**
     * Follows the baskets to show the "to basket" popup while one holds products (only the
     * searched company's basket when the search is inside one company), then loads them.
     */
    fun loadBaskets() {
        // Calling this again replaces the previous basket subscription instead of adding a second
        // one.
        basketsDisposable.dispose()
        basketsDisposable = catalogInteractor.basketChanges
            .subscribe({ baskets ->
                val relevant = baskets.filter { companyId == null || it.company.id == companyId }
                viewState.showPopupWindow(relevant.any { it.products.isNotEmpty() })
                updateAmounts(baskets)
            }, {})

        // Result and errors are ignored here; the baskets arrive through the change stream above.
        catalogInteractor
            .getBaskets(companyId)
            .subscribe({}, {})
            .untilDestroy()
    }

    fun onInCartClick() {
        router.navigateTo("basket screen", BasketStartParams(false))
    }

    fun onMenuClick() {
        authInteractor.invokeWithAuthCheck {
            menuController.open()
        }
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onCompanyClick(company: Company) {
        // A null company name is passed as an empty string.
        router.navigateTo(
            "company detail screen",
            CompanyDetailStartParams(company.id, parentCompanyId = company.parentId, companyName = company.name ?: "")
        )
    }

    fun onCategoryClick(company: Company, category: Catalog) {
        router.navigateTo(
            "catalog screen",
            CatalogStartParams(company.id, category.id, category.name)
        )
    }

    fun onProductClick(company: Company, product: Product) {
        router.navigateTo(
            "product screen",
            ProductDetailStartParams(company.id, product.id, company.orderAvailable)
        )
    }

    /**
     * Same rules as in the catalog: only goods with stock left can be added; goods with modifiers
     * open the add screen, the others are added at once.
     */
    fun onAddProductClick(company: Company, product: Product) {
        authInteractor.invokeWithAuthCheck {
            // Only Goods carry available and amount here, so any other product type ends the
            // block.
            if (product !is Goods) return@invokeWithAuthCheck
            // Example: 5 available with 3 already in baskets leaves 2 to add; 5 available with 5
            // in baskets gives 0 and nothing happens.
            val quantityAvailableForAdd = product.available - product.amount
            if (quantityAvailableForAdd <= 0) return@invokeWithAuthCheck
            // The add screen receives the remaining quantity computed above.
            if (product.modifiersExist) {
                router.navigateTo(
                    "add product screen",
                    AddProductStartParams(company.id, product.id, quantityAvailableForAdd)
                )
            } else {
                // The answer is ignored; amounts in results change only through basketChanges,
                // once loadBaskets has subscribed.
                catalogInteractor.addToBasket(CreateProduct(company.id, product.id))
                    .subscribe({}, {
                        // The results stay on screen, so a failure is shown as a system message.
                        errorHandler.proceed(it) { message -> systemMessageNotifier.send(message) }
                    })
                    .untilDestroy()
            }
        }
    }

    /**
     * A blank query clears the screen without asking the server. The full-screen progress is used
     * while nothing is shown yet, the pull-to-refresh one otherwise.
     */
    private fun search(isRefresh: Boolean) {
        // Disposing first also cancels a running query when the new text is blank.
        searchDisposable.dispose()

        // Example: "  pizza " is sent as "pizza", and "   " counts as blank.
        val query = searchString.trim()
        if (query.isEmpty()) {
            // results is reset as well, so the next non-blank query starts with the full-screen
            // progress.
            results = emptyList()
            viewState.showRefreshProgress(false)
            viewState.showEmptyProgress(false)
            viewState.showEmptyError(false, null)
            viewState.showEmptyView(false)
            viewState.showResults(false, results)
            return
        }

        // This is fixed before subscribing, so doOnSubscribe and doAfterTerminate toggle the same
        // indicator even though results changes in between.
        val emptyProgress = !isRefresh && results.isEmpty()
        searchDisposable = companyInteractor.search(companyId, query)
            .doOnSubscribe {
                if (emptyProgress) viewState.showEmptyProgress(true) else viewState.showRefreshProgress(true)
            }
            .doAfterTerminate {
                if (emptyProgress) viewState.showEmptyProgress(false) else viewState.showRefreshProgress(false)
            }
            .subscribe({
                // Results are stored before drawing, so later errors become messages and basket
                // changes update these items.
                results = it
                viewState.showEmptyError(false, null)
                // Example: zero results show the empty view and hide the list; any results do the
                // reverse.
                viewState.showEmptyView(it.isEmpty())
                viewState.showResults(it.isNotEmpty(), it)
            }, { error ->
                if (results.isEmpty()) {
                    // With nothing shown, the error text becomes the full-screen error; otherwise
                    // the old results stay and the text goes out as a system message.
                    errorHandler.proceed(error) { viewState.showEmptyError(true, it) }
                } else {
                    errorHandler.proceed(error) { systemMessageNotifier.send(it) }
                }
            })
    }

    /**
     * Sets each found goods' amount to what the baskets hold of it, so the add check sees the
     * current stock left; the list is shown again only when an amount changed.
     */
    private fun updateAmounts(baskets: List<Basket>) {
        var changed = false
        // For each goods item, amounts are summed over every basket of the result's company.
        // Example: two baskets holding 2 and 1 of it give an amount of 3.
        results.forEach { result ->
            result.products.filterIsInstance<Goods>().forEach { goods ->
                val amount = baskets
                    .filter { it.company.id == result.company.id }
                    .flatMap { it.products }
                    .filter { it.productId == goods.id }
                    .sumBy { it.amount }
                if (goods.amount != amount) {
                    // The Goods object is changed in place, so the list already handed to the view
                    // holds the new amount too.
                    goods.amount = amount
                    changed = true
                }
            }
        }
        if (changed) viewState.showResults(results.isNotEmpty(), results)
    }
}
