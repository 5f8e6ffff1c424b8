/*
 * Sits between the presenter and any attached CheckInView. Each view method wraps its arguments in
 * a command and records it in the queue with beforeApply. It then forwards the call to every
 * attached view and calls afterApply. When no view is attached, it returns after recording, and
 * the queued command's apply method replays the call once a view attaches. Each command carries
 * its method name and AddToEndSingleStrategy, so the queue holds only the newest command of each
 * name.
 */
package ru.dramenia.app.presentation.company.features.checkin

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.presentation.company.CompanySelectionWrapper

open class `CheckInView$$State` : MvpViewState<CheckInView>(), CheckInView {

    override fun showLoading(progress: Boolean) {
        val command = ShowLoadingCommand(progress)
        viewCommands.beforeApply(command)

        // Returning here also skips afterApply, and the command stays queued for the next view.
        if (hasNotView()) return

        views.forEach {
            it.showLoading(progress)
        }
        viewCommands.afterApply(command)
    }

    override fun showCompany(company: Company) {
        val command = ShowCompanyCommand(company)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showCompany(company)
        }
        viewCommands.afterApply(command)
    }

    override fun showBranches(branches: List<CompanySelectionWrapper>) {
        val command =
            ShowBranchesCommand(branches)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showBranches(branches)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The argument is stored as a field so that apply can repeat the same call on a view that
     * attaches later.
     */
    open inner class ShowLoadingCommand internal constructor(@JvmField val progress: Boolean) : ViewCommand<CheckInView>(
        "showLoading",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: CheckInView) {
            view.showLoading(progress)
        }
    }

    open inner class ShowCompanyCommand internal constructor(@JvmField val company: Company) : ViewCommand<CheckInView>(
        "showCompany",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: CheckInView) {
            view.showCompany(company)
        }
    }

    open inner class ShowBranchesCommand internal constructor(@JvmField val branches: List<CompanySelectionWrapper>) :
        ViewCommand<CheckInView>(
            "showBranches",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: CheckInView) {
            view.showBranches(branches)
        }
    }

}
