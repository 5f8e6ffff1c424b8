/*
 * Buffers CompaniesListView calls and forwards them to attached views, using
 * AddToEndSingleStrategy for all seven commands. Each override queues its command with
 * beforeApply, which first drops any earlier queued command of the same class. It then calls the
 * method on every attached view. Because afterApply leaves the queue as it is, the latest call of
 * each method stays queued and is replayed to any view that attaches later.
 */
package ru.dramenia.app.presentation.company.list.companies

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `CompaniesListView$$State` : MvpViewState<CompaniesListView>(), CompaniesListView {

    override fun showRefreshProgress(show: Boolean) {
        val command = ShowRefreshProgressCommand(show)
        // beforeApply replaces an earlier entry of the same command class and moves it to the end.
        // So showRefreshProgress(true) followed by showRefreshProgress(false) leaves a single
        // entry holding false, and a reattached view gets only the final state.
        viewCommands.beforeApply(command)
        // Returning here still leaves the command queued, so calls made while no view is attached
        // are not lost. Skipping afterApply changes nothing under this strategy.
        if (hasNotView()) return
        for (view in views) {
            view.showRefreshProgress(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showEmptyProgress(show: Boolean) {
        val command = ShowEmptyProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showEmptyProgress(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showPageProgress(show: Boolean) {
        val command = ShowPageProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showPageProgress(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showEmptyView(show: Boolean) {
        val command = ShowEmptyViewCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showEmptyView(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showEmptyError(show: Boolean, message: String?) {
        val command = ShowEmptyErrorCommand(show, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showEmptyError(show, message)
        }
        viewCommands.afterApply(command)
    }

    override fun showData(show: Boolean, data: List<Any>) {
        // Replay follows queue order, which is the order of each method's last call. For example,
        // showData, then showEmptyView, then showData again replays showEmptyView first and
        // showData last.
        val command = ShowDataCommand(show, data)
        viewCommands.beforeApply(command)
        // The data list reference stays in the queue until the next showData call replaces it, so
        // a view attaching later receives that same list object.
        if (hasNotView()) return
        for (view in views) {
            view.showData(show, data)
        }
        viewCommands.afterApply(command)
    }

    override fun setItemControlEnabled(enabled: Boolean) {
        // The enabled flag persists like the others, so a view that attaches later starts with the
        // last value set here.
        val command = SetItemControlEnabledCommand(enabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setItemControlEnabled(enabled)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Every command here names AddToEndSingleStrategy, so replacement happens per command class.
     * The tag string matches the method name.
     */
    inner class ShowRefreshProgressCommand internal constructor(
        @JvmField val show: Boolean
    ) : ViewCommand<CompaniesListView>(
        "showRefreshProgress",
        AddToEndSingleStrategy::class.java
    ) {
        /**
         * When a view attaches, it receives this command's stored flag once as part of replaying
         * the current queue.
         */
        override fun apply(view: CompaniesListView) {
            view.showRefreshProgress(show)
        }
    }

    inner class ShowEmptyProgressCommand internal constructor(
        @JvmField val show: Boolean
    ) : ViewCommand<CompaniesListView>(
        "showEmptyProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompaniesListView) {
            view.showEmptyProgress(show)
        }
    }

    inner class ShowPageProgressCommand internal constructor(
        @JvmField val show: Boolean
    ) : ViewCommand<CompaniesListView>(
        "showPageProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompaniesListView) {
            view.showPageProgress(show)
        }
    }

    inner class ShowEmptyViewCommand internal constructor(
        @JvmField val show: Boolean
    ) : ViewCommand<CompaniesListView>(
        "showEmptyView",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompaniesListView) {
            view.showEmptyView(show)
        }
    }

    inner class ShowEmptyErrorCommand internal constructor(
        @JvmField val show: Boolean,
        @JvmField val message: String?
    ) : ViewCommand<CompaniesListView>(
        "showEmptyError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompaniesListView) {
            view.showEmptyError(show, message)
        }
    }

    inner class ShowDataCommand internal constructor(
        @JvmField val show: Boolean,
        @JvmField val data: List<Any>
    ) : ViewCommand<CompaniesListView>(
        "showData",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompaniesListView) {
            view.showData(show, data)
        }
    }

    /**
     * Setting enabled to false and then to true keeps only the true command, so replay never
     * passes through the disabled state.
     */
    inner class SetItemControlEnabledCommand internal constructor(
        @JvmField val enabled: Boolean
    ) : ViewCommand<CompaniesListView>(
        "setItemControlEnabled",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompaniesListView) {
            view.setItemControlEnabled(enabled)
        }
    }
}
