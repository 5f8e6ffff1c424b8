/*
 * Turns user actions on the companies map screen into router navigation. Back exits, a tap on a
 * company title opens that company's detail screen, and a tap on a contact item passes its value
 * to a dialer, browser or email flow chosen by the contact type. On the first view attach it asks
 * the view to request permission. It keeps no state of its own, so each handler depends only on
 * its argument.
 */
package ru.dramenia.app.presentation.company.features.map

import javax.inject.Inject
import moxy.InjectViewState
import ru.dramenia.app.domain.company.CompanyContact
import ru.dramenia.app.domain.company.CompanyContactType
import ru.dramenia.app.domain.company.CompanyMapData
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.ExternalBrowserFlow
import ru.dramenia.app.model.system.ExternalDialerFlow
import ru.dramenia.app.model.system.ExternalEmailFlow
import ru.dramenia.app.presentation.company.detail.CompanyDetailStartParams
import ru.dramenia.app.presentation.global.BasePresenter

@InjectViewState
class CompaniesMapPresenter @Inject constructor(
        private val router: AppRouter
) : BasePresenter<CompaniesMapView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.requestPermission()
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onMarkerClick() {

    }

    fun onTitleClick(companyMapData: CompanyMapData) {
        // Only a positive parentId leads anywhere, so parentId 0 makes the tap do nothing. The
        // detail screen receives the parent id.
        if (companyMapData.parentId > 0)
            router.navigateTo("company detail screen", CompanyDetailStartParams(companyMapData.parentId))
    }

    fun onInfoItemClick(item: CompanyContact) {
        // A contact whose value is null is ignored, whatever its type.
        item.value?.let {
            when (item.type) {
                CompanyContactType.PHONE -> {
                    router.navigateTo("external flow", ExternalDialerFlow(it))
                }
                CompanyContactType.FAX -> {
                    router.navigateTo("external flow", ExternalDialerFlow(it))
                }
                CompanyContactType.WEB -> {
                    router.navigateTo("external flow", ExternalBrowserFlow(it))
                }
                CompanyContactType.EMAIL -> {
                    router.navigateTo("external flow", ExternalEmailFlow(it))
                }
                // Social network values are opened in the browser, the same as WEB. Any other
                // contact type does nothing.
                CompanyContactType.VK, CompanyContactType.INSTAGRAM, CompanyContactType.FACEBOOK, CompanyContactType.TWITTER -> {
                    router.navigateTo("external flow", ExternalBrowserFlow(it))
                }
                else -> {}
            }
        }
    }
}
