/*
 * Loads one company by id through the interactor, builds an ordered list of info items from it and
 * pushes the company name and that list to the view. Taps on items open the map screen or an
 * external dialer, browser or email flow. The load subscription is kept in one field: each new
 * load disposes the previous one, and onDestroy disposes it too. The map lookup is instead tied to
 * the presenter's lifetime through untilDestroy. Only the first load, started when the view first
 * attaches, asks for cached data.
 */
package ru.dramenia.app.presentation.company.features.info

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import moxy.InjectViewState
import ru.dramenia.app.domain.company.CompanyContact
import ru.dramenia.app.domain.company.CompanyContactType
import ru.dramenia.app.domain.company.CompanyInfo
import ru.dramenia.app.domain.company.CompanyInfoBranch
import ru.dramenia.app.domain.company.CompanyInfoContact
import ru.dramenia.app.domain.company.CompanyInfoDescription
import ru.dramenia.app.domain.company.CompanyInfoLocation
import ru.dramenia.app.domain.company.CompanyInfoLocations
import ru.dramenia.app.domain.company.CompanyInfoSectionTitle
import ru.dramenia.app.mapper.company.CompanyDomainToMapDataMapper
import ru.dramenia.app.model.config.CompanyConfig
import ru.dramenia.app.model.config.StringConfig
import ru.dramenia.app.model.interactor.company.CompanyInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.ExternalBrowserFlow
import ru.dramenia.app.model.system.ExternalDialerFlow
import ru.dramenia.app.model.system.ExternalEmailFlow
import ru.dramenia.app.model.system.ResourceManager
import ru.dramenia.app.model.system.analytics.EventTracker
import ru.dramenia.app.model.system.analytics.events.OpenActionEvent
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.company.CompanyInitParams
import ru.dramenia.app.presentation.company.features.map.CompaniesMapStartParams
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler

@InjectViewState
class CompanyInfoPresenter @Inject constructor(
    initParams: CompanyInitParams,
    private val companyInteractor: CompanyInteractor,
    private val companyDomainToMapDataMapper: CompanyDomainToMapDataMapper,
    private val resourceManager: ResourceManager,
    private val router: AppRouter,
    private val errorHandler: ErrorHandler,
    private val eventTracker: EventTracker,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val companyConfig: CompanyConfig,
    private val stringConfig: StringConfig
) : BasePresenter<CompanyInfoView>() {

    /**
     * Read once from the init params and used by both the info load and the map lookup.
     */
    private val companyId = initParams.companyId
    /**
     * Starts as an already-disposed handle, so loadCompany and onDestroy can call dispose before
     * any load exists without a null check.
     */
    private var companyUpdatingDisposable: Disposable = Disposables.disposed()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Passing true makes only this first load use withCache = true.
        loadCompany(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed by hand because this subscription is not registered through untilDestroy.
        companyUpdatingDisposable.dispose()
    }

    fun onBackPressed() {
        router.exit()
    }

    fun refresh() {
        // Passing false skips the cache and cancels any load still running.
        loadCompany(false)
    }

    fun onInfoItemClick(item: CompanyInfo) {
        when (item) {
            is CompanyInfoLocations -> showCompanyOnMap()
            is CompanyInfoContact -> item.contact.value?.let {
                when (item.contact.type) {
                    CompanyContactType.PHONE, CompanyContactType.FAX -> {
                        router.navigateTo("external flow", ExternalDialerFlow(it))
                    }
                    CompanyContactType.WEB, CompanyContactType.INSTAGRAM, CompanyContactType.FACEBOOK,
                    CompanyContactType.TWITTER, CompanyContactType.VK -> {
                        router.navigateTo("external flow", ExternalBrowserFlow(it))
                    }
                    CompanyContactType.EMAIL -> {
                        router.navigateTo("external flow", ExternalEmailFlow(it))
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    private fun showCompanyOnMap() {
        val disposable = companyInteractor.getCompany(companyId, firstAvailable = true)
            .subscribe({ company ->
                val data = if (company.isParent && !company.branches.isNullOrEmpty()) {
                    company.branches?.map {
                        // Sets parentId on the branch objects themselves before each one is
                        // mapped, so the fetched company's branches are changed.
                        it.parentId = 0L
                        companyDomainToMapDataMapper.map(it)
                    }.orEmpty()
                } else {
                    listOf(companyDomainToMapDataMapper.map(company))
                }

                router.navigateTo("companies map screen", CompaniesMapStartParams(data))
            }, { errorHandler.proceed(it) { systemMessageNotifier.send(it) } })
        untilDestroy(disposable)
    }

    private fun loadCompany(firstLoading: Boolean) {
        // Cancels any load still running, so only the newest result reaches the view.
        companyUpdatingDisposable.dispose()

        // firstAvailable is false only when the config's detail mode is INFO.
        companyUpdatingDisposable = companyInteractor.getCompany(
            companyId, withCache = firstLoading, firstAvailable = companyConfig.detailMode != CompanyConfig.DetailMode.INFO
        )
            .doAfterTerminate { viewState.showProgress(false) }
            .subscribe({ company ->
                val info = arrayListOf<CompanyInfo>()

                // Sent on every successful load, refreshes included, not only when the screen
                // first opens.
                eventTracker.sendEvent(
                    OpenActionEvent(
                        eventName = "Открытие экрана",
                        event = "OpenCompanyScreen",
                        screenName = "Информация о компании",
                        actionId = company.id,
                        actionName = company.name
                    )
                )

                // The locations item always comes first. For a parent with non-empty branches it
                // holds one location per branch; in every other case it holds only the company's
                // own location.
                if (company.isParent && !company.branches.isNullOrEmpty()) {
                    company.branches?.let { branches ->
                        info += CompanyInfoLocations(
                            branches.flatMap {
                                listOf(CompanyInfoLocation(it.name, it.logotype, it.latitude, it.longitude))
                            }
                        )
                    }
                } else {
                    with(company) {
                        info += CompanyInfoLocations(
                            listOf(CompanyInfoLocation(name, logotype, latitude, longitude))
                        )
                    }
                }

                // A null or empty description adds no item.
                company.description?.takeIf { it.isNotEmpty() }?.let {
                    info += CompanyInfoDescription(it)
                }

                // Each contact is added in its list order; a null list adds nothing.
                company.contacts?.let {
                    it.forEach {
                        info += CompanyInfoContact(it)
                    }
                }

                // A branch section needs the config flag plus a parent with branches. Otherwise,
                // even for a parent with branches when the flag is off, a single address contact
                // row is appended instead.
                if (companyConfig.showBranchesInCompanyInfo && company.isParent && (company.branches != null && company.branches!!.isNotEmpty())) {
                    info += CompanyInfoSectionTitle(stringConfig.getString("label_branches"))
                    company.branches?.let { branches ->
                        branches.forEach { branch ->
                            info += CompanyInfoBranch(branch.name, branch.address)
                        }
                    }
                } else {
                    info += with(company) {
                        // Built here rather than taken from the contacts list; its ADDRESS type
                        // has no click action in onInfoItemClick.
                        CompanyInfoContact(CompanyContact(CompanyContactType.ADDRESS, address, null, "ic_map_pin"))
                    }
                }

                // The final order is locations, description, contacts, then the branch section or
                // the address row.
                viewState.showCompanyName(company.name)
                viewState.showCompanyInfo(info)
            }, { errorHandler.proceed(it) { systemMessageNotifier.send(it) } })
    }
}
