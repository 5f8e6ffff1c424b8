/*
 * Implements CompanyInfoView as a Moxy view state. Each call becomes a command object, is recorded
 * in viewCommands, is applied to every attached view and is then marked applied. Every command
 * uses AddToEndSingleStrategy, so the queue holds at most one command per method. A view that
 * attaches later gets only the last progress flag, name and item list.
 */
package ru.dramenia.app.presentation.company.features.info

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.dramenia.app.domain.company.CompanyInfo

typealias CompanyInfoView__ = CompanyInfoView

open class `CompanyInfoView$$State`: MvpViewState<CompanyInfoView__>(), CompanyInfoView__ {

    override fun showProgress(show: Boolean) {

        val command = ShowProgressCommand(show)
        // The command is recorded before the no-view check, so calls made while no view is
        // attached still reach the queue for replay.
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        // Applied directly to every attached view; afterApply then lets the strategy settle the
        // queue.
        views.forEach { it.showProgress(show) }

        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(
        val show: Boolean
    ) : ViewCommand<CompanyInfoView__>("showProgress", AddToEndSingleStrategy::class.java) {
        /**
         * Used when the queued command is replayed to a view that attaches later.
         */
        override fun apply(view: CompanyInfoView__) = view.showProgress(show)
    }


    override fun showCompanyInfo(items: List<CompanyInfo>) {

        val command = ShowCompanyInfoCommand(items)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.showCompanyInfo(items) }

        viewCommands.afterApply(command)
    }

    inner class ShowCompanyInfoCommand(
        val items: List<CompanyInfo>
    ) : ViewCommand<CompanyInfoView__>("showCompanyInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompanyInfoView__) = view.showCompanyInfo(items)
    }


    override fun showCompanyName(name: String?) {

        val command = ShowCompanyNameCommand(name)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.showCompanyName(name) }

        viewCommands.afterApply(command)
    }

    inner class ShowCompanyNameCommand(
        val name: String?
    ) : ViewCommand<CompanyInfoView__>("showCompanyName", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompanyInfoView__) = view.showCompanyName(name)
    }
}
