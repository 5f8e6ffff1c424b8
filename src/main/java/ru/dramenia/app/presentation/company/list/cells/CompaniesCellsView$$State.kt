/*
 * Buffers every CompaniesCellsView call as a command and forwards it to each attached view, so a
 * presenter can make these calls whether or not a screen is bound. Each override builds its
 * command, passes it to viewCommands.beforeApply, returns early when no view is attached, and
 * otherwise calls the same method on every view in views before calling afterApply. Each inner
 * command class stores one call's arguments, and its apply repeats that call on a view that
 * attaches later. All thirteen commands use OneExecutionStateStrategy, so a call is kept only
 * until a view has received it once.
 */
package ru.dramenia.app.presentation.company.list.cells

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.domain.dynamicbutton.DynamicButton
import ru.dramenia.app.domain.feed.News

/**
 * Presenters hold this object in place of a real view, so every method here must both dispatch to
 * current views and leave a replayable command behind.
 */
class `CompaniesCellsView$$State` : MvpViewState<CompaniesCellsView>(), CompaniesCellsView {

    override fun showCompaniesRefreshProgress(show: Boolean) {
        val command =
            ShowCompaniesRefreshProgressCommand(show)
        // beforeApply has to come before the hasNotView check, because under
        // OneExecutionStateStrategy it appends the command to the queue, and that queue is the
        // only way a call made while detached reaches a view later.
        viewCommands.beforeApply(command)
        // With no view attached the method returns before afterApply, so the command stays queued;
        // for example, showCompaniesRefreshProgress(true) followed by
        // showCompaniesRefreshProgress(false) while detached leaves both entries, and both are
        // replayed in that order once a view attaches.
        if (hasNotView()) return
        for (view in views) {
            view.showCompaniesRefreshProgress(show)
        }
        // Under OneExecutionStateStrategy, afterApply removes the command again, so a call that
        // already reached the attached views is not repeated when a view reattaches later.
        viewCommands.afterApply(command)
    }

    override fun showCompaniesEmptyProgress(show: Boolean) {
        val command =
            ShowCompaniesEmptyProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showCompaniesEmptyProgress(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showCompaniesPageProgress(show: Boolean) {
        val command =
            ShowCompaniesPageProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showCompaniesPageProgress(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showCompaniesEmptyView(show: Boolean) {
        val command =
            ShowCompaniesEmptyViewCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showCompaniesEmptyView(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showCompaniesEmptyError(show: Boolean, message: String?) {
        val command =
            ShowCompaniesEmptyErrorCommand(show, message)
        // The nullable message goes into the command unchanged, so a null message is replayed as
        // null.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showCompaniesEmptyError(show, message)
        }
        viewCommands.afterApply(command)
    }

    override fun showCompanies(show: Boolean, companies: List<Company>) {
        val command =
            ShowCompaniesCommand(show, companies)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showCompanies(show, companies)
        }
        viewCommands.afterApply(command)
    }

    override fun showButtons(items: List<DynamicButton>) {
        // This is the only call with no show flag; the items list alone is what the view receives
        // and what a replay repeats.
        val command =
            ShowButtonsCommand(items)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showButtons(items)
        }
        viewCommands.afterApply(command)
    }

    override fun showStocksRefreshProgress(show: Boolean) {
        val command =
            ShowStocksRefreshProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showStocksRefreshProgress(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showStocksEmptyProgress(show: Boolean) {
        val command =
            ShowStocksEmptyProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showStocksEmptyProgress(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showStocksPageProgress(show: Boolean) {
        val command =
            ShowStocksPageProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showStocksPageProgress(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showStocksEmptyView(show: Boolean) {
        val command =
            ShowStocksEmptyViewCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showStocksEmptyView(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showStocksEmptyError(show: Boolean, message: String?) {
        val command =
            ShowStocksEmptyErrorCommand(show, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showStocksEmptyError(show, message)
        }
        viewCommands.afterApply(command)
    }

    override fun showStocks(show: Boolean, stocks: List<News>) {
        val command =
            ShowStocksCommand(show, stocks)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showStocks(show, stocks)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The first argument is the command's tag, here the method name. The second is the strategy
     * class that viewCommands uses to decide what beforeApply and afterApply do with the command.
     */
    inner class ShowCompaniesRefreshProgressCommand internal constructor(
        @JvmField val show: Boolean
    ) : ViewCommand<CompaniesCellsView>(
        "showCompaniesRefreshProgress",
        OneExecutionStateStrategy::class.java
    ) {
        /**
         * viewCommands calls apply when it replays queued commands to a newly attached view; apply
         * repeats the original call with the stored show flag.
         */
        override fun apply(view: CompaniesCellsView) {
            view.showCompaniesRefreshProgress(show)
        }
    }

    inner class ShowCompaniesEmptyProgressCommand internal constructor(
        @JvmField val show: Boolean
    ) : ViewCommand<CompaniesCellsView>(
        "showCompaniesEmptyProgress",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CompaniesCellsView) {
            view.showCompaniesEmptyProgress(show)
        }
    }

    inner class ShowCompaniesPageProgressCommand internal constructor(
        @JvmField val show: Boolean
    ) : ViewCommand<CompaniesCellsView>(
        "showCompaniesPageProgress",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CompaniesCellsView) {
            view.showCompaniesPageProgress(show)
        }
    }

    inner class ShowCompaniesEmptyViewCommand internal constructor(
        @JvmField val show: Boolean
    ) : ViewCommand<CompaniesCellsView>(
        "showCompaniesEmptyView",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CompaniesCellsView) {
            view.showCompaniesEmptyView(show)
        }
    }

    inner class ShowCompaniesEmptyErrorCommand internal constructor(
        @JvmField val show: Boolean,
        @JvmField val message: String?
    ) : ViewCommand<CompaniesCellsView>(
        "showCompaniesEmptyError",
        OneExecutionStateStrategy::class.java
    ) {
        /**
         * Replay passes both the stored show flag and the stored message, keeping a null message
         * as null.
         */
        override fun apply(view: CompaniesCellsView) {
            view.showCompaniesEmptyError(show, message)
        }
    }

    inner class ShowCompaniesCommand internal constructor(
        @JvmField val show: Boolean,
        @JvmField val companies: List<Company>
    ) : ViewCommand<CompaniesCellsView>(
        "showCompanies",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CompaniesCellsView) {
            view.showCompanies(show, companies)
        }
    }

    /**
     * Only the items list is stored, so replay gives the view exactly the list from the original
     * call.
     */
    inner class ShowButtonsCommand internal constructor(
        @JvmField val items: List<DynamicButton>
    ) : ViewCommand<CompaniesCellsView>(
        "showButtons",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CompaniesCellsView) {
            view.showButtons(items)
        }
    }

    /**
     * The stocks commands mirror the companies commands one for one, each with its own class and
     * tag, so queued entries for the two lists never overlap.
     */
    inner class ShowStocksRefreshProgressCommand internal constructor(
        @JvmField val show: Boolean
    ) : ViewCommand<CompaniesCellsView>(
        "showStocksRefreshProgress",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CompaniesCellsView) {
            view.showStocksRefreshProgress(show)
        }
    }

    inner class ShowStocksEmptyProgressCommand internal constructor(
        @JvmField val show: Boolean
    ) : ViewCommand<CompaniesCellsView>(
        "showStocksEmptyProgress",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CompaniesCellsView) {
            view.showStocksEmptyProgress(show)
        }
    }

    inner class ShowStocksPageProgressCommand internal constructor(
        @JvmField val show: Boolean
    ) : ViewCommand<CompaniesCellsView>(
        "showStocksPageProgress",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CompaniesCellsView) {
            view.showStocksPageProgress(show)
        }
    }

    inner class ShowStocksEmptyViewCommand internal constructor(
        @JvmField val show: Boolean
    ) : ViewCommand<CompaniesCellsView>(
        "showStocksEmptyView",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CompaniesCellsView) {
            view.showStocksEmptyView(show)
        }
    }

    inner class ShowStocksEmptyErrorCommand internal constructor(
        @JvmField val show: Boolean,
        @JvmField val message: String?
    ) : ViewCommand<CompaniesCellsView>(
        "showStocksEmptyError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CompaniesCellsView) {
            view.showStocksEmptyError(show, message)
        }
    }

    inner class ShowStocksCommand internal constructor(
        @JvmField val show: Boolean,
        @JvmField val stocks: List<News>
    ) : ViewCommand<CompaniesCellsView>(
        "showStocks",
        OneExecutionStateStrategy::class.java
    ) {
        /**
         * The stocks branch carries News items rather than Company items; the stored list
         * reference is replayed as it was given.
         */
        override fun apply(view: CompaniesCellsView) {
            view.showStocks(show, stocks)
        }
    }
}
