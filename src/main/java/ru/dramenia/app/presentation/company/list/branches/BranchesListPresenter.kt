/*
 * Shows a paged list of companies with their branches and advertisements, where each company
 * header can be folded to hide or show its branches. The Paginator loads pages and hands them to
 * CompanyListViewController.showData, which stores them in currentData. showWrappedData then turns
 * currentData into the flat list of headers, ad items and branch wrappers that the view draws.
 * Location results fill distances, which sorts expanded branches nearest first, and expandedStates
 * keeps each header's fold state. Auth and locality changes restart the paginator, company updates
 * patch single items, and onPermissionGranted starts requestLocation.
 */
package ru.dramenia.app.presentation.company.list.branches

import android.location.Location
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import moxy.InjectViewState
import ru.dramenia.app.domain.common.SortOrder
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.domain.company.CompanyFilter
import ru.dramenia.app.domain.company.CompanySort
import ru.dramenia.app.mapper.ads.DomainToAdvertisementMapper
import ru.dramenia.app.mapper.company.CompanyDomainToMapDataMapper
import ru.dramenia.app.model.config.CompanyConfig
import ru.dramenia.app.model.data.auth.Logout
import ru.dramenia.app.model.exception.NoPermissionException
import ru.dramenia.app.model.interactor.Advertisement.AdvertisementInteractor
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.company.CompanyInteractor
import ru.dramenia.app.model.interactor.location.LocationInteractor
import ru.dramenia.app.model.interactor.user.UserInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.company.BranchDistanceWrapper
import ru.dramenia.app.presentation.company.CompanyHeaderWrapper
import ru.dramenia.app.presentation.company.detail.CompanyDetailStartParams
import ru.dramenia.app.presentation.company.features.map.CompaniesMapStartParams
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.GlobalMenuController
import ru.dramenia.app.presentation.global.Paginator
import ru.dramenia.app.presentation.search.SearchInitParams

@InjectViewState
class BranchesListPresenter @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val userInteractor: UserInteractor,
    private val locationInteractor: LocationInteractor,
    private val companyConfig: CompanyConfig,
    private val companyInteractor: CompanyInteractor,
    private val companyDomainToMapDataMapper: CompanyDomainToMapDataMapper,
    private val domainToAdvertisementMapper: DomainToAdvertisementMapper,
    private val errorHandler: ErrorHandler,
    private val advertisementInteractor: AdvertisementInteractor,
    private val menuController: GlobalMenuController,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val router: AppRouter,
) : BasePresenter<BranchesListView>() {

    /**
     * Last visibility flag passed in by the paginator; it is forwarded to viewState.showData, and
     * a location result only redraws the list while it is true.
     */
    private var showData = false
    /**
     * Fold state by company id; a company with no entry uses defaultExpanded, and nothing here
     * clears entries, so states survive paginator restarts.
     */
    private val expandedStates = mutableMapOf<Long, Boolean>()
    private val defaultExpanded = companyConfig.expandBranchesDefault
    /**
     * Emptied and refilled on every paginator showData call; onMapClick and requestLocation read
     * branches from this list.
     */
    private val currentData = mutableListOf<Company>()
    /**
     * Branch id to distance in metres from the last location; requestLocation only adds or
     * overwrites entries, so values for branches no longer listed remain.
     */
    private val distances = hashMapOf<Long, Float>()
    /**
     * Starts out disposed, so the first dispose call in requestLocation or onDestroy does nothing.
     */
    private var locationDisposable: Disposable = Disposables.disposed()

    // Only advertisements and companies that have branches are listed
    private val paginator = Paginator(
        { pageNumber: Int ->
            companyInteractor.getCompanies(pageNumber, getFilter()).map { companies ->
                companies.filter { it.advertisement == 1 || !it.branches.isNullOrEmpty() }
            }
        },
        CompanyListViewController(),
        { companyInteractor.getCachedCompanies(getFilter()).map { companies -> companies.filter { it.advertisement == 1 || !it.branches.isNullOrEmpty() } } }
    )

    /**
     * Built anew on each call and shared by the network and cache loaders, so both request
     * companies with branches and no sort field.
     */
    private fun getFilter(): CompanyFilter {
        return CompanyFilter(
            withBranches = true,
            sort = CompanySort(
                field = CompanySort.Field.UNSORTED,
                order = SortOrder.DESCENDING
            )
        )
    }

    /**
     * The three streams are subscribed before the permission request, and untilDestroy ties each
     * subscription to the presenter's lifetime.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeOnAuthStateChanges()
        subscribeOnUserLocalityChanges()
        subscribeOnCompaniesChanges()
        viewState.requestPermission()
    }

    override fun onDestroy() {
        super.onDestroy()
        paginator.release()
        // The location subscription is not registered with untilDestroy, so it has to be disposed
        // here.
        locationDisposable.dispose()
    }

    fun onMenuClick() {
        authInteractor.invokeWithAuthCheck { menuController.open() }
    }

    fun onBackPressed() {
        router.exit()
    }

    fun loadNextPage() {
        paginator.loadNewPage()
    }

    fun refresh() {
        paginator.refresh()
    }

    /**
     * For a parent, flips its stored state, e.g. defaultExpanded true with no entry gives false,
     * so the header collapses on the first click; a non-parent opens the detail screen unless it
     * is an advertisement, which does nothing.
     */
    fun onItemClick(company: Company) {
        val companyId = company.id
        if (company.isParent) {
            val isFolded = expandedStates[companyId] ?: defaultExpanded
            expandedStates[companyId] = !isFolded

            showWrappedData()

        } else if (company.advertisement != 1) {
            router.navigateTo(
                "company detail screen",
                CompanyDetailStartParams(
                    companyId,
                    parentCompanyId = company.parentId
                )
            )
        }
    }

    fun onNavigationClick() {
        authInteractor.invokeWithAuthCheck { menuController.open() }
    }

    fun onMapClick() {
        // Each branch is mapped as a copy whose parentId is its own id; the Company objects
        // shared with currentData keep their parent's id.
        val branches = currentData.flatMap { it.branches ?: emptyList() }.map { it.copy(parentId = it.id) }
        router.navigateTo(
            "companies map screen",
            CompaniesMapStartParams(companyDomainToMapDataMapper.map(branches))
        )
    }

    fun onSearchClick() {
        router.navigateTo("search screen", SearchInitParams())
    }

    fun onPermissionGranted() {
        requestLocation()
    }

    /**
     * Passes the block id straight to the interactor and returns its loader.
     */
    fun getNativeAds(blockId: String): NativeAdLoader {
        return advertisementInteractor.getNativeAds(blockId)
    }

    /**
     * Restarts paging for every auth state except a Logout whose authRequired is true; errors are
     * ignored.
     */
    private fun subscribeOnAuthStateChanges() {
        authInteractor.authState
            .subscribe({ authState ->
                if (authState !is Logout || !authState.authRequired) paginator.restart()
            }, { })
            .untilDestroy()
    }

    /**
     * Any locality emission reloads the list from the first page, whatever its value.
     */
    private fun subscribeOnUserLocalityChanges() {
        userInteractor.userLocalityChanges
            .subscribe({
                paginator.restart()
            }, { })
            .untilDestroy()
    }

    private fun subscribeOnCompaniesChanges() {
        companyInteractor.companiesUpdates
            .subscribe(this::updateItem) { }
            .untilDestroy()
    }

    private fun requestLocation() {
        // Cancels a pending request so only one location subscription runs and writes distances.
        locationDisposable.dispose()

        locationDisposable = locationInteractor
            .getLocation()
            .subscribe(
                { location ->
                    val branches = currentData.flatMap { it.branches ?: emptyList() }
                    branches.forEach {
                        distances[it.id] = location.distanceTo(
                            Location("").apply {
                                latitude = it.latitude
                                longitude = it.longitude
                            }
                        )
                    }

                    // Redraws only while data is shown, so distances found during an empty or
                    // error state do not call showData.
                    if (showData) showWrappedData()
                },
                { error ->
                    if (error is NoPermissionException) {
                        // A missing permission asks for it again instead of showing an error.
                        viewState.requestPermission()
                    } else {
                        errorHandler.proceed(error) { systemMessageNotifier.send(it) }
                    }
                }
            )
    }

    private fun updateItem(company: Company) {
        paginator.updateItem(
            matcher = { it.id == company.id },
            newValue = company
        )
    }

    /**
     * Ad companies become advertisement items and the rest become headers; branches follow their
     * company only while it is expanded.
     */
    private fun showWrappedData() {
        val result = mutableListOf<Any>()
        currentData.forEach { company ->
            val isFolded = expandedStates[company.id] ?: defaultExpanded
            if (company.advertisement != 1) {
                result.add(
                    CompanyHeaderWrapper(
                        company = company,
                        isExpanded = isFolded
                    )
                )
            } else {
                result.add(domainToAdvertisementMapper.map(company))
            }
            // Despite its name, isFolded holds the expanded flag, so branches are added when it is
            // true.
            if (isFolded) {
                val branches = company.branches?.map {
                    BranchDistanceWrapper(it, distances[it.id])
                }
                // Branches keep their loaded order until at least one distance is known.
                if (distances.isNotEmpty()) {
                    result.addAll(branches?.sortedWith { o1, o2 ->
                        val d1 = o1.distance
                        val d2 = o2.distance
                        // Unknown distances sort last: d1 null and d2 500f gives 1, so the known
                        // branch comes first; two nulls give 0, and the stable sort keeps their
                        // order.
                        when {
                            d1 == null -> {
                                if(d2 != null) 1 else 0
                            }
                            d2 == null -> -1
                            else -> d1.compareTo(d2)
                        }
                    } ?: emptyList())
                } else {
                    result.addAll(branches ?: emptyList())
                }
            }
        }
        viewState.showData(showData, result)
    }

    /**
     * Connects the paginator's callbacks to the view state; showData here also updates the
     * presenter's own list.
     */
    private inner class CompanyListViewController : Paginator.ViewController<Company> {

        override fun showEmptyProgress(show: Boolean) {
            viewState.showEmptyProgress(show)
        }

        override fun showEmptyError(show: Boolean, error: Throwable?) {
            if (error != null) {
                // The error handler turns the throwable into a message before the view shows it.
                errorHandler.proceed(error) { viewState.showEmptyError(show, it) }
            } else {
                viewState.showEmptyError(show, null)
            }
        }

        override fun showErrorMessage(error: Throwable) {
            errorHandler.proceed(error) { systemMessageNotifier.send(it) }
        }

        override fun showEmptyView(show: Boolean) {
            viewState.showEmptyView(show)
        }

        override fun showData(show: Boolean, data: List<Company>) {

            // Saved so that later location redraws pass the same visibility flag.
            showData = show

            // Without a native ad block, advertisement items are dropped
            val companies = mutableListOf<Company>()
            // With no native ad block id, only items with advertisement 0 are kept; otherwise
            // every item, ads included, is listed.
            if (companyConfig.blockIdCompanyListNative.isNullOrEmpty()) {
                data.forEach {
                    if (it.advertisement == 0) {
                        companies.add(it)
                    }
                }
            } else {
                companies.addAll(data)
            }

            // The list is replaced, not appended, because each call carries the paginator's full
            // list.
            currentData.clear()
            currentData.addAll(companies)

            showWrappedData()
        }

        override fun showRefreshProgress(show: Boolean) {
            viewState.showRefreshProgress(show)
        }

        override fun showPageProgress(show: Boolean) {
            viewState.showPageProgress(show)
        }
    }
}
