/*
 * Implements CompaniesMapView by recording each call as a command and forwarding it to every
 * attached view. A view that attaches later has the queued commands replayed to it.
 */
package ru.dramenia.app.presentation.company.features.map

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.dramenia.app.domain.company.CompanyMapData

class `CompaniesMapView$$State` : MvpViewState<CompaniesMapView>(), CompaniesMapView {

    override fun requestPermission() {
        val command = RequestPermissionCommand()
        // beforeApply lets the command's strategy update the queue first. The call is therefore
        // kept even when no view is attached and the early return skips delivery.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.requestPermission()
        }
        // This runs only after the views received the call. Under OneExecutionStateStrategy it
        // removes the permission request so it is not replayed.
        viewCommands.afterApply(command)
    }

    override fun showCompanyInfo(companyData: CompanyMapData) {
        val command = ShowCompanyInfoCommand(companyData)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showCompanyInfo(companyData)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Replaying this command calls showCompanyInfo with the saved data. Its strategy keeps only
     * the newest command of this kind.
     */
    inner class ShowCompanyInfoCommand(
            val companyData: CompanyMapData
    ) : ViewCommand<CompaniesMapView>("showCompanyInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompaniesMapView) {
            view.showCompanyInfo(companyData)
        }
    }

    inner class RequestPermissionCommand : ViewCommand<CompaniesMapView>(
            "requestPermission", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CompaniesMapView) {
            view.requestPermission()
        }
    }
}
