/*
 * Stands between the presenter and any attached ChatCreateView, recording each call as a command
 * so that views attaching later get the same state. Every method builds its command and hands it
 * to viewCommands.beforeApply. It then stops if no view is attached, and otherwise calls each
 * attached view before afterApply. Every command is tagged with its method name and
 * AddToEndSingleStrategy, so the queue keeps only the latest command per tag for replay.
 */
package ru.dramenia.app.presentation.chat.create

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

import ru.dramenia.app.presentation.company.CompanySelectionWrapper

class `ChatCreateView$$State` : MvpViewState<ChatCreateView>(), ChatCreateView {

    override fun showRefreshProgress(show: Boolean) {
        val command = ShowRefreshProgressCommand(show)
        viewCommands.beforeApply(command)

        // With no view attached, the command stays queued from beforeApply and is replayed on
        // attach, and afterApply is skipped.
        if (hasNotView()) {
            return
        }

        // Several views can be attached at once, and each receives the same arguments.
        for (view in views) {
            view.showRefreshProgress(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showEmptyProgress(show: Boolean) {
        val command = ShowEmptyProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showEmptyProgress(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showPageProgress(show: Boolean) {
        val command = ShowPageProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showPageProgress(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showEmptyView(show: Boolean) {
        val command = ShowEmptyViewCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showEmptyView(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showEmptyError(show: Boolean, message: String?) {
        val command = ShowEmptyErrorCommand(show, message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showEmptyError(show, message)
        }

        viewCommands.afterApply(command)
    }

    override fun showCompanies(show: Boolean, companies: List<CompanySelectionWrapper>) {
        // The command holds the companies list as given, so the replayed list is the same object
        // the presenter passed.
        val command = ShowCompaniesCommand(show, companies)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showCompanies(show, companies)
        }

        viewCommands.afterApply(command)
    }

    /**
     * progress drives the loading indicator around chat creation, separate from the list's own
     * progress states.
     */
    override fun showLoading(progress: Boolean) {
        val command = ShowLoadingCommand(progress)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showLoading(progress)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each command class stores its arguments so that apply can repeat the call on a view attached
     * later.
     */
    inner class ShowRefreshProgressCommand(val show: Boolean) :
            ViewCommand<ChatCreateView>("showRefreshProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ChatCreateView) {
            view.showRefreshProgress(show)
        }
    }

    inner class ShowEmptyProgressCommand(val show: Boolean) :
            ViewCommand<ChatCreateView>("showEmptyProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ChatCreateView) {
            view.showEmptyProgress(show)
        }
    }

    inner class ShowPageProgressCommand(val show: Boolean) :
            ViewCommand<ChatCreateView>("showPageProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ChatCreateView) {
            view.showPageProgress(show)
        }
    }

    inner class ShowEmptyViewCommand(val show: Boolean) :
            ViewCommand<ChatCreateView>("showEmptyView", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ChatCreateView) {
            view.showEmptyView(show)
        }
    }

    /**
     * The message may be null, and the null is replayed as it is.
     */
    inner class ShowEmptyErrorCommand(val show: Boolean, val message: String?) :
            ViewCommand<ChatCreateView>("showEmptyError", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ChatCreateView) {
            view.showEmptyError(show, message)
        }
    }

    /**
     * Because the strategy keeps one showCompanies command, a reattached view sees only the most
     * recent list and selection.
     */
    inner class ShowCompaniesCommand(val show: Boolean, val companies: List<CompanySelectionWrapper>) :
            ViewCommand<ChatCreateView>("showCompanies", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ChatCreateView) {
            view.showCompanies(show, companies)
        }
    }

    /**
     * Keyed by the tag showLoading, so a pending true is replaced once false arrives.
     */
    inner class ShowLoadingCommand(val progress: Boolean) :
            ViewCommand<ChatCreateView>("showLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ChatCreateView) {
            view.showLoading(progress)
        }
    }
}
