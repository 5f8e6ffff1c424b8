/*
 * Sits between a presenter and any attached CompanyDetailView, turning each interface call into a
 * command object that is queued, sent to the views and kept or dropped according to its strategy.
 * Each override stores its arguments in its own inner command class and hands that command to
 * viewCommands. If views are attached, the override also calls them directly and then lets the
 * strategy finish. The commands left in the queue are what a view receives when it attaches. Every
 * command except the catalog categories one uses AddToEndSingleStrategy, and that one uses
 * OneExecutionStateStrategy, as the interface annotations declare.
 */
package ru.dramenia.app.presentation.company.detail

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.dramenia.app.domain.catalog.Basket
import ru.dramenia.app.domain.catalog.Catalog
import ru.dramenia.app.domain.catalog.CatalogItem
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.domain.feed.News

/**
 * Is both the view state and a CompanyDetailView, so a presenter calls it as it would call a view.
 * Each command's strategy comes from the class literal passed to it below, so a strategy change on
 * the interface must be repeated in the matching command.
 */
class CompanyDetailViewState :
    MvpViewState<CompanyDetailView>(),
    CompanyDetailView {

    /**
     * Every override follows the same steps. The command is queued before the early return, so a
     * call made while no view is attached is replayed on attach instead of being lost.
     */
    override fun showStocksRefreshProgress(show: Boolean) {
        val command = ShowStocksRefreshProgressCommand(show)
        // Under AddToEndSingleStrategy, this drops any queued command of the same type and appends
        // this one. Calling with true and then false while detached leaves one false to replay.
        viewCommands.beforeApply(command)

        // When no view is attached, queuing is the only effect and afterApply is skipped.
        if (hasNotView()) return
        // Every attached view gets the call now, not only the most recent one.
        views.forEach { it.showStocksRefreshProgress(show) }
        // Runs the strategy's post-delivery step. Under AddToEndSingleStrategy the command stays
        // queued for views that attach later.
        viewCommands.afterApply(command)
    }

    /**
     * Holds one call's arguments for replay. It is declared inner, so each instance also keeps a
     * reference to this view state, although apply uses none of its members.
     */
    inner class ShowStocksRefreshProgressCommand(
        val show: Boolean
    ) : ViewCommand<CompanyDetailView>(
        "showStocksRefreshProgress",
        AddToEndSingleStrategy::class.java
    ) {
        /**
         * Called when the queue replays this command to a view, passing the value captured at call
         * time.
         */
        override fun apply(view: CompanyDetailView) {
            view.showStocksRefreshProgress(show)
        }
    }

    override fun showStocksEmptyProgress(show: Boolean) {
        val command = ShowStocksEmptyProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showStocksEmptyProgress(show) }
        viewCommands.afterApply(command)
    }

    inner class ShowStocksEmptyProgressCommand(
        val show: Boolean
    ) : ViewCommand<CompanyDetailView>(
        "showStocksEmptyProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompanyDetailView) {
            view.showStocksEmptyProgress(show)
        }
    }

    /**
     * Page progress has its own command type, separate from refresh and empty progress, so
     * replacing one never drops the others.
     */
    override fun showStocksPageProgress(show: Boolean) {
        val command = ShowStocksPageProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showStocksPageProgress(show) }
        viewCommands.afterApply(command)
    }

    inner class ShowStocksPageProgressCommand(
        val show: Boolean
    ) : ViewCommand<CompanyDetailView>(
        "showStocksPageProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompanyDetailView) {
            view.showStocksPageProgress(show)
        }
    }

    override fun showStocksEmptyView(show: Boolean) {
        val command = ShowStocksEmptyViewCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showStocksEmptyView(show) }
        viewCommands.afterApply(command)
    }

    inner class ShowStocksEmptyViewCommand(
        val show: Boolean
    ) : ViewCommand<CompanyDetailView>(
        "showStocksEmptyView",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompanyDetailView) {
            view.showStocksEmptyView(show)
        }
    }

    /**
     * The flag and the nullable message are captured together. After (true, some text) and then
     * (false, null), a view attaching later receives only (false, null).
     */
    override fun showStocksEmptyError(show: Boolean, message: String?) {
        val command = ShowStocksEmptyErrorCommand(show, message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showStocksEmptyError(show, message) }
        viewCommands.afterApply(command)
    }

    inner class ShowStocksEmptyErrorCommand(
        val show: Boolean,
        val message: String?
    ) : ViewCommand<CompanyDetailView>(
        "showStocksEmptyError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompanyDetailView) {
            view.showStocksEmptyError(show, message)
        }
    }

    override fun showStocks(show: Boolean, stocks: List<News>) {
        val command = ShowStocksCommand(show, stocks)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showStocks(show, stocks) }
        viewCommands.afterApply(command)
    }

    /**
     * Keeps the list reference it was given, not a copy, so a replay delivers that same list
     * object as it stands at replay time.
     */
    inner class ShowStocksCommand(
        val show: Boolean,
        val stocks: List<News>
    ) : ViewCommand<CompanyDetailView>(
        "showStocks",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompanyDetailView) {
            view.showStocks(show, stocks)
        }
    }

    /**
     * The news commands match the stocks ones but are separate types, so stocks and news states
     * are queued and replaced independently.
     */
    override fun showNewsRefreshProgress(show: Boolean) {
        val command = ShowNewsRefreshProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showNewsRefreshProgress(show) }
        viewCommands.afterApply(command)
    }

    inner class ShowNewsRefreshProgressCommand(
        val show: Boolean
    ) : ViewCommand<CompanyDetailView>(
        "showNewsRefreshProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompanyDetailView) {
            view.showNewsRefreshProgress(show)
        }
    }

    override fun showNewsProgress(show: Boolean) {
        val command = ShowNewsProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showNewsProgress(show) }
        viewCommands.afterApply(command)
    }

    inner class ShowNewsProgressCommand(
        val show: Boolean
    ) : ViewCommand<CompanyDetailView>(
        "showNewsProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompanyDetailView) {
            view.showNewsProgress(show)
        }
    }

    override fun showNewsPageProgress(show: Boolean) {
        val command = ShowNewsPageProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showNewsPageProgress(show) }
        viewCommands.afterApply(command)
    }

    inner class ShowNewsPageProgressCommand(
        val show: Boolean
    ) : ViewCommand<CompanyDetailView>(
        "showNewsPageProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompanyDetailView) {
            view.showNewsPageProgress(show)
        }
    }

    override fun showNewsEmptyView(show: Boolean) {
        val command = ShowNewsEmptyViewCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showNewsEmptyView(show) }
        viewCommands.afterApply(command)
    }

    inner class ShowNewsEmptyViewCommand(
        val show: Boolean
    ) : ViewCommand<CompanyDetailView>(
        "showNewsEmptyView",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompanyDetailView) {
            view.showNewsEmptyView(show)
        }
    }

    override fun showNewsEmptyError(show: Boolean, message: String?) {
        val command = ShowNewsEmptyErrorCommand(show, message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showNewsEmptyError(show, message) }
        viewCommands.afterApply(command)
    }

    inner class ShowNewsEmptyErrorCommand(
        val show: Boolean,
        val message: String?
    ) : ViewCommand<CompanyDetailView>(
        "showNewsEmptyError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompanyDetailView) {
            view.showNewsEmptyError(show, message)
        }
    }

    /**
     * The items are typed as Any, so one list may mix element kinds, and it is passed through
     * unchanged.
     */
    override fun showNews(show: Boolean, news: List<Any>) {
        val command = ShowNewsCommand(show, news)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showNews(show, news) }
        viewCommands.afterApply(command)
    }

    inner class ShowNewsCommand(
        val show: Boolean,
        val news: List<Any>
    ) : ViewCommand<CompanyDetailView>(
        "showNews",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompanyDetailView) {
            view.showNews(show, news)
        }
    }

    override fun showCompanyProgress(show: Boolean) {
        val command = ShowCompanyProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showCompanyProgress(show) }
        viewCommands.afterApply(command)
    }

    inner class ShowCompanyProgressCommand(
        val show: Boolean
    ) : ViewCommand<CompanyDetailView>(
        "showCompanyProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompanyDetailView) {
            view.showCompanyProgress(show)
        }
    }

    /**
     * The company and its header items travel in one command, so a later call replaces both
     * together in the queue.
     */
    override fun showCompanyInfo(company: Company, headerItems: List<Any>) {
        val command = ShowCompanyInfoCommand(company, headerItems)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showCompanyInfo(company, headerItems) }
        viewCommands.afterApply(command)
    }

    inner class ShowCompanyInfoCommand(
        val company: Company,
        val headerItems: List<Any>
    ) : ViewCommand<CompanyDetailView>(
        "showCompanyInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompanyDetailView) {
            view.showCompanyInfo(company, headerItems)
        }
    }

    /**
     * The general, tab and catalog loading flags each have their own command, so toggling one
     * leaves the others' last queued value in place.
     */
    override fun showLoading(progress: Boolean) {
        val command = ShowLoadingCommand(progress)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showLoading(progress) }
        viewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand(
        val progress: Boolean
    ) : ViewCommand<CompanyDetailView>(
        "showLoading",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompanyDetailView) {
            view.showLoading(progress)
        }
    }

    override fun showLoadingTabs(progress: Boolean) {
        val command = ShowLoadingTabsCommand(progress)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showLoadingTabs(progress) }
        viewCommands.afterApply(command)
    }

    inner class ShowLoadingTabsCommand(
        val progress: Boolean
    ) : ViewCommand<CompanyDetailView>(
        "showLoadingTabs",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompanyDetailView) {
            view.showLoadingTabs(progress)
        }
    }

    override fun showLoadingCatalog(progress: Boolean) {
        val command = ShowLoadingCatalogCommand(progress)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showLoadingCatalog(progress) }
        viewCommands.afterApply(command)
    }

    inner class ShowLoadingCatalogCommand(
        val progress: Boolean
    ) : ViewCommand<CompanyDetailView>(
        "showLoadingCatalog",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompanyDetailView) {
            view.showLoadingCatalog(progress)
        }
    }

    /**
     * The override cannot restate the interface default. A caller that leaves out the argument
     * still arrives here with null, which is queued and delivered like any other value.
     */
    override fun showBasket(basket: Basket?) {
        val command = ShowBasketCommand(basket)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showBasket(basket) }
        viewCommands.afterApply(command)
    }

    inner class ShowBasketCommand(
        val basket: Basket?
    ) : ViewCommand<CompanyDetailView>(
        "showBasket",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompanyDetailView) {
            view.showBasket(basket)
        }
    }

    /**
     * This command uses OneExecutionStateStrategy. While detached, the early return skips
     * afterApply, so showCatalogCategories(list, 5) waits in the queue, is delivered with 5 on the
     * next attach, and is then removed. With a view attached, afterApply removes it right after
     * delivery.
     */
    override fun showCatalogCategories(categories: List<Catalog>, selectedCategoryId: Long) {
        val command = ShowCatalogCategoriesCommand(categories, selectedCategoryId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showCatalogCategories(categories, selectedCategoryId) }
        viewCommands.afterApply(command)
    }

    /**
     * Carries the selected category id together with the list, so the view gets both in one call.
     */
    inner class ShowCatalogCategoriesCommand(
        val categories: List<Catalog>,
        val selectedCategoryId: Long
    ) : ViewCommand<CompanyDetailView>(
        "showCatalogCategories",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CompanyDetailView) {
            view.showCatalogCategories(categories, selectedCategoryId)
        }
    }

    /**
     * Items are replayed under AddToEndSingleStrategy while categories are one-shot, so a view
     * attaching later can receive queued items without the category list that went with them.
     */
    override fun showCatalogItems(items: List<CatalogItem>) {
        val command = ShowCatalogItemsCommand(items)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showCatalogItems(items) }
        viewCommands.afterApply(command)
    }

    inner class ShowCatalogItemsCommand(
        val items: List<CatalogItem>
    ) : ViewCommand<CompanyDetailView>(
        "showCatalogItems",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CompanyDetailView) {
            view.showCatalogItems(items)
        }
    }
}
