/*
 * Drives a company list screen: a Paginator loads pages of subscribed companies through the
 * interactor, and its view controller callbacks forward progress, errors and data to the Moxy view
 * state. Each loaded page replaces the cached list, which is then rebuilt into view items: either
 * flat, or as company headers followed by their branches when branch selection is allowed. Item
 * clicks collapse or expand a parent, return the company to the caller, or open its detail screen.
 * While the view is detached, subscription changes queue a refresh.
 */
package ru.dramenia.app.presentation.companyselection

import com.yandex.mobile.ads.nativeads.NativeAdLoader
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import moxy.InjectViewState
import javax.inject.Inject
import ru.dramenia.app.RequestCodes
import ru.dramenia.app.domain.common.SortOrder
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.domain.company.CompanyFilter
import ru.dramenia.app.domain.company.CompanySort
import ru.dramenia.app.mapper.ads.DomainToAdvertisementMapper
import ru.dramenia.app.model.config.CompanyConfig
import ru.dramenia.app.model.interactor.Advertisement.AdvertisementInteractor
import ru.dramenia.app.model.interactor.company.CompanyInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.company.CompanyControlDelegate
import ru.dramenia.app.presentation.company.CompanyHeaderWrapper
import ru.dramenia.app.presentation.company.detail.CompanyDetailStartParams
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.Paginator
import ru.dramenia.app.presentation.search.SearchInitParams

@InjectViewState
class CompanySelectionPresenter @Inject constructor(
    initParams: InitParams,
    private val companyInteractor: CompanyInteractor,
    private val advertisementInteractor: AdvertisementInteractor,
    private val domainToAdvertisementMapper: DomainToAdvertisementMapper,
    private val errorHandler: ErrorHandler,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val router: AppRouter,
    private val companyConfig: CompanyConfig,
    private val companyControlDelegate: CompanyControlDelegate
) : BasePresenter<CompanySelectionView>() {

    /**
     * canSelectBranch turns on the expandable header mode, and a null categoryId means the screen
     * was opened to pick a company and return it.
     */
    data class InitParams(
        val canSelectBranch: Boolean,
        val statementKey: String?,
        val categoryId: Long?
    )

    /**
     * Last show flag received from the paginator, replayed whenever the items are rebuilt locally,
     * such as after an expand toggle.
     */
    private var showData = false
    private val canSelectBranch = initParams.canSelectBranch
    private val statementKey = initParams.statementKey
    /**
     * Used for any company without an entry in expandedStates, so companies never toggled follow
     * the config.
     */
    private val defaultExpanded = companyConfig.expandBranchesDefault
    private val categoryId = initParams.categoryId
    private val currentData = ArrayList<Company>()
    /**
     * Only filled by onItemClick, so the map holds just the companies the user has toggled.
     */
    private var expandedStates = mutableMapOf<Long, Boolean>() // <КомпанияId, Развернуто>
    /**
     * Starts out already disposed, so the first dispose call in attachView or onDestroy has
     * nothing to cancel.
     */
    private var externalSubscriptionDisposable: Disposable = Disposables.disposed()

    private val paginator = Paginator(
        { pageNum -> companyInteractor.getCompanies(pageNum, getFilter()) },
        CompanyListViewController()
    )

    /**
     * Built again on each page request; only categoryId and statementKey vary, and both are fixed
     * at construction.
     */
    private fun getFilter(): CompanyFilter {
        return CompanyFilter(
            isSubscriptions = true,
            statementKey = statementKey,
            sort = CompanySort(CompanySort.Field.UNSORTED, SortOrder.DESCENDING),
            categoryId = categoryId
        )
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        paginator.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        paginator.release()
        externalSubscriptionDisposable.dispose()
    }

    override fun attachView(view: CompanySelectionView) {
        super.attachView(view)
        // Stops the refresh listener set up while detached, so changes made while the view is
        // visible do not reload the list.
        externalSubscriptionDisposable.dispose()
    }

    override fun detachView(view: CompanySelectionView) {
        super.detachView(view)
        externalSubscriptionDisposable.dispose()
        // Subscription changes made while the view is hidden, for example on a detail screen,
        // reload the list from the first page; errors from the stream are ignored.
        externalSubscriptionDisposable = companyInteractor.subscriptionChanges.subscribe({
            refresh()
        }, {
        })
    }

    fun refresh() {
        paginator.refresh()
    }

    fun loadNextPage() {
        paginator.loadNewPage()
    }

    fun onSubscriptionClick(company: Company) {
        companyControlDelegate.setSubscription(
            companyId = company.id,
            isSubscribed = !company.isSigned,
            onSuccess = { },
            onError = {
                errorHandler.proceed(it) { message ->
                    systemMessageNotifier.send(message)
                }
            }
        )
    }

    fun onNotificationClick(company: Company) {
        companyControlDelegate.toggleNotifications(company.id, { }, {
            errorHandler.proceed(it) { message ->
                systemMessageNotifier.send(message)
            }
        })
    }

    fun onItemClick(company: Company) {
        // Advertisement rows are not selectable.
        if (company.advertisement == 1) return

        if (canSelectBranch && company.isParent) {
            // Example: with defaultExpanded true and no stored entry, the first click stores false
            // and the branches collapse.
            val currentState = expandedStates.get(company.id) ?: defaultExpanded
            expandedStates.put(company.id, !currentState) // Переключаем состояние
            showData()
        } else if (categoryId == null) {
            // Picker mode returns the chosen company to the screen that asked for it.
            router.exitWithResult(RequestCodes.COMPANY_SELECTION, company)
        } else {
            router.navigateTo("company detail screen",
                CompanyDetailStartParams(
                    companyId = company.id,
                    parentCompanyId = company.parentId
                ))
        }
    }

    fun onBackPressed() {
        // In picker mode the caller receives a null result, so it can tell that nothing was
        // chosen.
        if (categoryId == null) {
            router.exitWithResult(RequestCodes.COMPANY_SELECTION, null)
        } else {
            router.exit()
        }
    }

    fun getNativeAds(blockId: String): NativeAdLoader = advertisementInteractor.getNativeAds(blockId)

    fun onSearchClick() {
        router.navigateTo("company search screen",
            SearchInitParams(
                categoryId = categoryId
            ))
    }

    /**
     * Rebuilds the items from currentData without reloading. Header mode keeps rows whose
     * advertisement equals 1 as ads. The flat mode maps any non-zero value.
     */
    private fun showData() {
        if (canSelectBranch) {
            val items = ArrayList<Any>()

            currentData.forEach { company ->
                if (company.advertisement == 1) {
                    items.add(domainToAdvertisementMapper.map(company))
                } else {
                    val isExpanded = expandedStates[company.id] ?: defaultExpanded
                    items.add(CompanyHeaderWrapper(company, isExpanded))
                    if (isExpanded) {
                        // A company with null branches adds only its header.
                        items.addAll(company.branches ?: emptyList())
                    }
                }
            }

            viewState.showData(showData, items)
        } else {
            val items = ArrayList<Any>()

            currentData.forEach { company ->
                val mappedItem = if (company.advertisement != 0) {
                    domainToAdvertisementMapper.map(company)
                } else company

                items.add(mappedItem)
            }

            viewState.showData(showData, items)
        }
    }

    private inner class CompanyListViewController : Paginator.ViewController<Company> {
        override fun showEmptyProgress(show: Boolean) {
            viewState.showEmptyProgress(show)
        }

        override fun showEmptyError(show: Boolean, error: Throwable?) {
            // Without an error the view is told directly with a null message; otherwise the error
            // handler supplies the text.
            if (error != null) errorHandler.proceed(error) { viewState.showEmptyError(show, it) }
            else viewState.showEmptyError(show, null)
        }

        override fun showErrorMessage(error: Throwable) {
            errorHandler.proceed(error) { systemMessageNotifier.send(it) }
        }

        override fun showEmptyView(show: Boolean) {
            viewState.showEmptyView(show)
        }

        override fun showData(show: Boolean, data: List<Company>) {
            showData = show

            val filteredData = ArrayList<Company>()
            // When no native ad block id is configured, rows whose advertisement value is not 0
            // are dropped before caching.
            if (companyConfig.blockIdCompanyListNative.isNullOrEmpty()) {
                filteredData.addAll(data.filter { it.advertisement == 0 }) // Чтобы не показывать объявления в режиме отключенных объявлений
            } else {
                filteredData.addAll(data)
            }
            currentData.clear()
            currentData.addAll(filteredData)
            showData()
        }

        override fun showRefreshProgress(show: Boolean) {
            viewState.showRefreshProgress(show)
        }

        override fun showPageProgress(show: Boolean) {
            viewState.showPageProgress(show)
        }

    }

}
