/*
 * Buffers and forwards the list screen's six display commands for Moxy. Each interface method
 * wraps its arguments in a command object, passes it through the command queue, and then calls
 * every attached view directly. When no view is attached, the queued command is kept so it can be
 * replayed later through its apply method. Every command has its own tag and uses
 * AddToEndSingleStrategy. A newer call therefore replaces only the older call with the same tag,
 * and different commands stay queued side by side.
 */
package ru.dramenia.app.presentation.dynamicentity.list

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `DynamicEntitiesListView$$State` : MvpViewState<DynamicEntitiesListView>(), DynamicEntitiesListView {

    /**
     * The tag string and strategy class identify this command to the queue. The show value is
     * captured at call time, so a later replay passes the same value the presenter sent.
     */
    inner class ShowRefreshProgressCommand(@JvmField val show: Boolean) : ViewCommand<DynamicEntitiesListView>(
            "showRefreshProgress",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(viewInterface: DynamicEntitiesListView?) {
            viewInterface?.showRefreshProgress(show)
        }
    }

    override fun showRefreshProgress(show: Boolean) {
        val command = ShowRefreshProgressCommand(show)
        // This must run before the view check so the call is recorded even with no view attached.
        // For example, showRefreshProgress(true) followed by showRefreshProgress(false) leaves
        // only the false command queued, and that is what a view gets when it attaches.
        viewCommands.beforeApply(command)
        // With no view attached there is nobody to call now. The queued command is enough, and
        // afterApply is skipped.
        if (hasNotView()) {
            return
        }
        // Each attached view receives the call directly rather than through the command's apply
        // method.
        views.forEach { it.showRefreshProgress(show) }
        viewCommands.afterApply(command)
    }

    inner class ShowEmptyProgressCommand(@JvmField val show: Boolean) : ViewCommand<DynamicEntitiesListView>(
            "showEmptyProgress",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(viewInterface: DynamicEntitiesListView?) {
            viewInterface?.showEmptyProgress(show)
        }
    }

    override fun showEmptyProgress(show: Boolean) {
        val command = ShowEmptyProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.showEmptyProgress(show) }
        viewCommands.afterApply(command)
    }

    inner class ShowEmptyViewCommand(@JvmField val show: Boolean) : ViewCommand<DynamicEntitiesListView>(
            "showEmptyView",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(viewInterface: DynamicEntitiesListView?) {
            viewInterface?.showEmptyView(show)
        }
    }

    override fun showEmptyView(show: Boolean) {
        val command = ShowEmptyViewCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.showEmptyView(show) }
        viewCommands.afterApply(command)
    }

    inner class ShowEmptyErrorCommand(@JvmField val show: Boolean, @JvmField val message: String?) : ViewCommand<DynamicEntitiesListView>(
            "showEmptyError",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(viewInterface: DynamicEntitiesListView?) {
            viewInterface?.showEmptyError(show, message)
        }
    }

    override fun showEmptyError(show: Boolean, message: String?) {
        val command = ShowEmptyErrorCommand(show, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.showEmptyError(show, message) }
        viewCommands.afterApply(command)
    }

    /**
     * The command keeps the entities list reference it was given. A replay hands that same list,
     * together with the show flag, to a newly attached view.
     */
    inner class ShowEntitiesCommand(@JvmField val show: Boolean, @JvmField val entities: List<Any>) : ViewCommand<DynamicEntitiesListView>(
            "showEntities",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(viewInterface: DynamicEntitiesListView?) {
            viewInterface?.showEntities(show, entities)
        }
    }

    override fun showEntities(show: Boolean, entities: List<Any>) {
        val command = ShowEntitiesCommand(show, entities)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.showEntities(show, entities) }
        viewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand(@JvmField val show: Boolean) : ViewCommand<DynamicEntitiesListView>(
            "showLoading",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(viewInterface: DynamicEntitiesListView?) {
            viewInterface?.showLoading(show)
        }
    }

    override fun showLoading(show: Boolean) {
        val command = ShowLoadingCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.showLoading(show) }
        viewCommands.afterApply(command)
    }

}
