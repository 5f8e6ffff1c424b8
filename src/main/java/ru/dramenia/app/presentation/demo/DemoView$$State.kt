/*
 * Queues and forwards DemoView calls so a presenter can talk to a screen whether or not one is
 * attached. Each DemoView method wraps its arguments in a matching inner command and hands it to
 * viewCommands.beforeApply. It then calls the same method on every attached view and finally
 * passes the command to afterApply. Every command uses OneExecutionStateStrategy. A call made
 * while no view is attached stays queued and is replayed once on the next attach, and a call
 * delivered to live views is removed from the queue afterwards.
 */
package ru.dramenia.app.presentation.demo

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.dramenia.app.domain.demo.Demo

class `DemoView$$State` : MvpViewState<DemoView>(), DemoView {
    /**
     * Every override below follows the same pattern. beforeApply must run before the hasNotView
     * check, because that is what keeps the command for later replay when no view is present.
     * Returning early then skips afterApply, so the command is not removed from the queue.
     */
    override fun reboot(item: Demo) {
        val reboot = RebootCommand(item)
        viewCommands.beforeApply(reboot)
        if (hasNotView()) {
            return
        }
        // With several attached views, each receives the call in turn, and afterApply runs only
        // once after all of them.
        for (view in views) {
            view.reboot(item)
        }
        viewCommands.afterApply(reboot)
    }

    override fun onBackPressed() {
        val onBackPressed = OnBackPressedCommand()
        viewCommands.beforeApply(onBackPressed)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.onBackPressed()
        }
        viewCommands.afterApply(onBackPressed)
    }

    override fun showError() {
        val showError = ShowErrorCommand()
        viewCommands.beforeApply(showError)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showError()
        }
        viewCommands.afterApply(showError)
    }

    override fun showLoading(progress: Boolean) {
        val showLoading = ShowLoadingCommand(progress)
        viewCommands.beforeApply(showLoading)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showLoading(progress)
        }
        viewCommands.afterApply(showLoading)
    }

    /**
     * The command stores the list reference as given, so a replay hands the view that same list
     * object.
     */
    override fun showItems(items: List<Demo>) {
        val showItems = ShowItemsCommand(items)
        viewCommands.beforeApply(showItems)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showItems(items)
        }
        viewCommands.afterApply(showItems)
    }

    override fun changeApp() {
        val changeApp = ChangeAppCommand()
        viewCommands.beforeApply(changeApp)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.changeApp()
        }
        viewCommands.afterApply(changeApp)
    }

    override fun showRefreshProgress(show: Boolean) {
        val showRefreshProgress = ShowRefreshProgressCommand(show)
        viewCommands.beforeApply(showRefreshProgress)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showRefreshProgress(show)
        }
        viewCommands.afterApply(showRefreshProgress)
    }

    override fun showEmptyView(show: Boolean) {
        val showEmptyView = ShowEmptyViewCommand(show)
        viewCommands.beforeApply(showEmptyView)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showEmptyView(show)
        }
        viewCommands.afterApply(showEmptyView)
    }

    /**
     * A null block id is accepted and forwarded unchanged, both now and on replay.
     */
    override fun showBanner(blockIdDemoBanner: String?) {
        val showBanner = ShowBannerCommand(blockIdDemoBanner)
        viewCommands.beforeApply(showBanner)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showBanner(blockIdDemoBanner)
        }
        viewCommands.afterApply(showBanner)
    }

    /**
     * Each inner command keeps the arguments of one call and repeats that call on a view in apply.
     * The string tag names the method, and the strategy class decides how long the command stays
     * in the queue.
     */
    inner class ShowBannerCommand(
        val blockIdDemoBanner: String?
    ) : ViewCommand<DemoView>(
        "showBanner",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: DemoView) {
            mvpView.showBanner(blockIdDemoBanner)
        }
    }

    inner class ShowEmptyViewCommand(
        val show: Boolean
    ) : ViewCommand<DemoView>(
        "showEmptyView",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: DemoView) {
            mvpView.showEmptyView(show)
        }
    }

    inner class ShowRefreshProgressCommand(
        val show: Boolean
    ) : ViewCommand<DemoView>(
        "showRefreshProgress",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: DemoView) {
            mvpView.showRefreshProgress(show)
        }
    }

    /**
     * Commands for parameterless methods hold no fields. Each call still creates a separate
     * instance, so two calls made while detached are both queued and both replayed.
     */
    inner class ChangeAppCommand : ViewCommand<DemoView>(
        "changeApp",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: DemoView) {
            mvpView.changeApp()
        }
    }

    inner class ShowItemsCommand(
        val items: List<Demo>
    ) : ViewCommand<DemoView>(
        "showItems",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: DemoView) {
            mvpView.showItems(items)
        }
    }

    inner class ShowLoadingCommand(
        val progress: Boolean
    ) : ViewCommand<DemoView>(
        "showLoading",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: DemoView) {
            mvpView.showLoading(progress)
        }
    }

    inner class ShowErrorCommand : ViewCommand<DemoView>(
        "showError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: DemoView) {
            mvpView.showError()
        }
    }

    inner class OnBackPressedCommand : ViewCommand<DemoView>(
        "onBackPressed",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: DemoView) {
            mvpView.onBackPressed()
        }
    }

    /**
     * RebootCommand keeps the Demo item it was created with, so a replay reboots with that item,
     * not with any later one.
     */
    inner class RebootCommand(
        val item: Demo
    ) : ViewCommand<DemoView>(
        "reboot",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: DemoView) {
            mvpView.reboot(item)
        }
    }
}
