/*
 * Presents a searchable, paged list of companies, optionally narrowed to one category. The
 * paginator asks companyInteractor for each page with a filter rebuilt from the current search
 * text. Results go back through the inner view controller, which forwards states to viewState and
 * turns advertisement entries into ad items. Items pushed on companiesUpdates replace matching
 * entries in the loaded pages. The first view attach starts that subscription and the first load,
 * and onDestroy releases the paginator and the subscription delegate.
 */
package ru.dramenia.app.presentation.company.features.search

import com.yandex.mobile.ads.nativeads.NativeAdLoader

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.domain.common.SortOrder
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.domain.company.CompanyFilter
import ru.dramenia.app.domain.company.CompanySort
import ru.dramenia.app.mapper.ads.DomainToAdvertisementMapper
import ru.dramenia.app.model.config.CompanyConfig
import ru.dramenia.app.model.interactor.Advertisement.AdvertisementInteractor
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.company.CompanyInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.company.CompanyControlDelegate
import ru.dramenia.app.presentation.company.detail.CompanyDetailStartParams
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler
import ru.dramenia.app.presentation.global.GlobalMenuController
import ru.dramenia.app.presentation.global.Paginator

@InjectViewState
class CompanySearchPresenter @Inject constructor(
    initParams: InitParams,
    private val companyInteractor: CompanyInteractor,
    internal val errorHandler: ErrorHandler,
    internal val systemMessageNotifier: SystemMessageNotifier,
    private val advertisementInteractor: AdvertisementInteractor,
    private val domainToAdvertisementMapper: DomainToAdvertisementMapper,
    private val authInteractor: AuthInteractor,
    private val companyControlDelegate: CompanyControlDelegate,
    private val router: AppRouter,
    private val companyConfig: CompanyConfig,
    private val menuController: GlobalMenuController
) : BasePresenter<CompanySearchView>() {

    private val categoryId = initParams.categoryId
    private var searchString: String = ""

    /**
     * A getter, so a new filter is built on every access, and each page request sees the
     * searchString current at that moment. The sort is fixed to UNSORTED, and categoryId comes
     * unchanged from InitParams.
     */
    private val filter: CompanyFilter
        get() = CompanyFilter(
            searchString,
            null,
            sort = CompanySort(CompanySort.Field.UNSORTED, SortOrder.DESCENDING),
            categoryId = categoryId
        )

    /**
     * The lambda reads filter only when a page is requested, so a refresh after onSearchType loads
     * pages for the new text.
     */
    private val paginator =
        Paginator({ pageNumber: Int -> companyInteractor.getCompanies(pageNumber, filter) }, CompanySearchViewController())

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeOnCompaniesChanges()
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        paginator.release()
        companyControlDelegate.release()
    }

    fun loadNextPage() {
        paginator.loadNewPage()
    }

    fun refresh() {
        paginator.refresh()
    }

    fun onMenuClick() {
        authInteractor.invokeWithAuthCheck {
            menuController.open()
        }
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onSubscriptionClick(company: Company) {
        // isSubscribed is the inverse of isSigned, so a click toggles: a signed company gets an
        // unsubscribe request. Success changes nothing here, and failures go through errorHandler
        // to the system message channel.
        companyControlDelegate.setSubscription(
            companyId = company.id,
            isSubscribed = !company.isSigned,
            onSuccess = {/* do nothing */ },
            onError = { e ->
                errorHandler.proceed(e) { systemMessageNotifier.send(it) }
            }
        )
    }

    fun onItemClick(company: Company) {
        router.navigateTo("company detail screen", CompanyDetailStartParams(companyId = company.id))
    }

    fun onSearchType(value: String) {
        // A value equal to the current text is ignored, so it does not reload the same results.
        // Typing "ab" and then "ab" again triggers one refresh, not two.
        if (searchString != value) {
            searchString = value
            paginator.refresh()
        }
    }

    fun getNativeAds(blockId: String): NativeAdLoader {
        return advertisementInteractor.getNativeAds(blockId)
    }

    private fun subscribeOnCompaniesChanges() {
        companyInteractor
            .companiesUpdates
            .subscribe(::updateItem) {}
            .untilDestroy()
    }

    private fun updateItem(company: Company) {
        // Matches by id, so the pushed company replaces whichever loaded item has the same id.
        paginator.updateItem({ it.id == company.id }, company)
    }

    data class InitParams(val categoryId: Long?)

    inner class CompanySearchViewController: Paginator.ViewController<Company> {
        override fun showEmptyProgress(show: Boolean) {
            viewState.showEmptyProgress(show)
        }

        override fun showEmptyError(show: Boolean, error: Throwable?) {
            // When an error exists, errorHandler turns it into the shown value; without one, null
            // is passed straight to the view.
            error?.let { e ->
                errorHandler.proceed(e) { viewState.showEmptyError(show, it) }
            } ?: viewState.showEmptyError(show, null)
        }

        override fun showErrorMessage(error: Throwable) {
            errorHandler.proceed(error) { systemMessageNotifier.send(it) }
        }

        override fun showEmptyView(show: Boolean) {
            viewState.showEmptyView(show)
        }

        override fun showData(show: Boolean, data: List<Company>) {
            // The list holds Any so that Company items and mapped advertisement items can share
            // it. For example, [A, ad, B] with no block id configured is shown as [A, B].
            val items = mutableListOf<Any>()
            for (company in data) {
                // Advertisement slots become native ads only when an ad block id is configured
                if (company.advertisement != 1)
                    items += company
                else if (!companyConfig.blockIdCompanyListNative.isNullOrEmpty())
                    items += domainToAdvertisementMapper.map(company)
            }
            viewState.showData(show, items)
        }

        override fun showRefreshProgress(show: Boolean) {
            viewState.showRefreshProgress(show)
        }

        override fun showPageProgress(show: Boolean) {
            viewState.showPageProgress(show)
        }

    }

}
