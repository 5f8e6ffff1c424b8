/*
 * Presents a paged list of companies and routes user actions to other screens and to the company
 * interactors. A Paginator loads pages and cached data through CompanyInteractor, always with the
 * same filter. The inner CompanyListViewController passes the paginator's state to the view,
 * turning advertisement entries into ad models and keeping the raw companies for the map screen.
 * Auth state changes refresh the list and switch item controls on or off, and company updates
 * patch single items in place. While the view is detached, subscription changes also refresh the
 * list; attaching again cancels that listener.
 */
package ru.dramenia.app.presentation.company.list.companies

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
import ru.dramenia.app.model.interactor.Advertisement.AdvertisementInteractor
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.company.CompanyInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.analytics.EventTracker
import ru.dramenia.app.model.system.analytics.events.OpenActionEvent
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.company.CompanyControlDelegate
import ru.dramenia.app.presentation.company.detail.CompanyDetailStartParams
import ru.dramenia.app.presentation.company.features.map.CompaniesMapStartParams
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.GlobalMenuController
import ru.dramenia.app.presentation.global.Paginator
import ru.dramenia.app.presentation.search.SearchInitParams

@InjectViewState
class CompaniesListPresenter @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val companyInteractor: CompanyInteractor,
    private val companyDomainToMapDataMapper: CompanyDomainToMapDataMapper,
    private val domainToAdvertisementMapper: DomainToAdvertisementMapper,
    private val advertisementInteractor: AdvertisementInteractor,
    private val errorHandler: ErrorHandler,
    private val menuController: GlobalMenuController,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val eventTracker: EventTracker,
    private val companyControlDelegate: CompanyControlDelegate,
    private val router: AppRouter,
    private val companyConfig: CompanyConfig
) : BasePresenter<CompaniesListView>() {

    private var showData = false

    /**
     * The first lambda gets the page argument and the third reads cached companies; both build a
     * fresh filter from getFilter on every call.
     */
    private val paginator: Paginator<Company> = Paginator(
        { companyInteractor.getCompanies(it, getFilter()) },
        CompanyListViewController(),
        { companyInteractor.getCachedCompanies(getFilter()) }
    )

    /**
     * It starts out disposed, so the dispose calls in attachView and detachView have nothing to
     * cancel before the first detach.
     */
    private var externalSubscriptionDisposable: Disposable = Disposables.disposed()

    /**
     * Holds the full list last handed to showData, advertisement entries included, and is read
     * only by onMapClick.
     */
    private val currentData = mutableListOf<Company>()

    /**
     * No criteria are set besides the sort, which is UNSORTED with DESCENDING order.
     */
    private fun getFilter(): CompanyFilter {
        return CompanyFilter(
            sort = CompanySort(CompanySort.Field.UNSORTED, SortOrder.DESCENDING)
        )
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        eventTracker.sendEvent(OpenActionEvent("Открытие экрана", "OpenScreen", "Список компаний"))
        // Both subscriptions are tied to the presenter's lifetime through untilDestroy, not to the
        // view's.
        subscribeOnAuthStateChanges()
        subscribeOnCompaniesChanges()
    }

    override fun attachView(view: CompaniesListView?) {
        super.attachView(view)
        // Отписываемся от внешних событий при возврате на экран
        externalSubscriptionDisposable.dispose()
    }

    override fun detachView(view: CompaniesListView?) {
        super.detachView(view)
        // При уходе с экрана подписываемся на изменения подписок для обновления списка
        externalSubscriptionDisposable.dispose()
        // The error callback is empty, so an error ends this subscription without any message.
        externalSubscriptionDisposable = companyInteractor.subscriptionChanges.subscribe({ paginator.refresh() }, {})
    }

    override fun onDestroy() {
        super.onDestroy()
        paginator.release()
        companyControlDelegate.release()
        externalSubscriptionDisposable.dispose()
    }

    fun onMenuClick() {
        authInteractor.invokeWithAuthCheck {
            menuController.open()
        }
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

    fun onSearchClick() {
        router.navigateTo("search screen", SearchInitParams())
    }

    fun onSubscriptionClick() {
        router.navigateTo("company search screen", SearchInitParams())
    }

    fun onItemClick(company: Company) {
        // Рекламные элементы (advertisement = 1) не открываются
        if (company.advertisement != 1)
            router.navigateTo("company detail screen", CompanyDetailStartParams(companyId = company.id))
    }

    fun onDeleteClick(company: Company) {
        // On success the item is removed from the paginator locally, with no reload; on failure
        // the handled message goes out as a system message.
        companyControlDelegate.unsubscribe(
            company.id,
            { removeItem(company.id) },
            { errorHandler.proceed(it) { message -> systemMessageNotifier.send(message) } }
        )
    }

    fun onNotificationClick(company: Company) {
        // The success callback is empty, so this presenter changes nothing in the list after a
        // successful toggle.
        companyControlDelegate.toggleNotifications(
            company.id,
            {},
            { errorHandler.proceed(it) { message -> systemMessageNotifier.send(message) } }
        )
    }

    fun onNavigationClick() {
        authInteractor.invokeWithAuthCheck {
            menuController.open()
        }
    }

    fun getNativeAds(blockId: String): NativeAdLoader {
        return advertisementInteractor.getNativeAds(blockId)
    }

    private fun subscribeOnAuthStateChanges() {
        authInteractor.authState
            .subscribe({ state ->
                val isLogout = state is Logout
                // The list refreshes for any non-Logout state, and for a Logout whose authRequired
                // is false. A Logout with authRequired true skips the refresh but still disables
                // the controls.
                if (!isLogout || !(state as Logout).authRequired) {
                    paginator.refresh()
                }
                viewState.setItemControlEnabled(!isLogout)
            }, {})
            .untilDestroy()
    }

    private fun subscribeOnCompaniesChanges() {
        companyInteractor.companiesUpdates
            .subscribe(::updateItem, {})
            .untilDestroy()
    }

    private fun updateItem(company: Company) {
        // The item whose id matches is replaced by the updated company.
        paginator.updateItem({ it.id == company.id }, company)
    }

    private fun removeItem(companyId: Long) {
        paginator.removeItem { it.id == companyId }
    }

    fun onMapClick() {
        router.navigateTo(
            "companies map screen",
            CompaniesMapStartParams(companyDomainToMapDataMapper.map(currentData.flatMap {
                it.parentId = it.id
                listOf(it)
            }))
        )
    }

    inner class CompanyListViewController : Paginator.ViewController<Company> {

        override fun showEmptyProgress(show: Boolean) {
            viewState.showEmptyProgress(show)
        }

        override fun showEmptyError(show: Boolean, error: Throwable?) {
            // With an error, errorHandler formats the message before it reaches the view; without
            // one, the view gets null.
            if (error != null) {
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
            showData = show
            // Advertisement entries (advertisement == 1) become ad models only when a native block
            // id is configured; otherwise they are dropped. For example, [A, ad, B] with an empty
            // block id shows [A, B], while currentData keeps all three.
            val advert = mutableListOf<Any>()
            data.forEach {
                if (it.advertisement == 1) {
                    if (!companyConfig.blockIdCompanyListNative.isNullOrEmpty()) {
                        advert.add(domainToAdvertisementMapper.map(it))
                    }
                } else
                    advert.add(it)
            }
            currentData.clear()
            currentData.addAll(data)
            viewState.showData(show, advert)
        }

        override fun showRefreshProgress(show: Boolean) {
            viewState.showRefreshProgress(show)
        }

        override fun showPageProgress(show: Boolean) {
            viewState.showPageProgress(show)
        }
    }
}
