/*
 * Buffers and forwards the selection view's three commands for Moxy. Each call is queued first,
 * sent straight to attached views, and kept for replay if no view is attached. With
 * AddToEndSingleStrategy, a repeated command drops its older copy and moves to the end of the
 * queue. For example, showLoading(true), then showEntities(list), then showLoading(false) while
 * detached leaves the queue as showEntities(list) followed by showLoading(false).
 */
package ru.dramenia.app.presentation.dynamicentity.selection

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

import ru.dramenia.app.domain.dynamicentity.DynamicEntity

class `DynamicEntitiesSelectionView$$State` : MvpViewState<DynamicEntitiesSelectionView>(), DynamicEntitiesSelectionView {

    inner class ShowEntitiesCommand(@JvmField val entities: List<DynamicEntity>) : ViewCommand<DynamicEntitiesSelectionView>(
            "showEntities",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(viewInterface: DynamicEntitiesSelectionView?) {
            viewInterface?.showEntities(entities)
        }
    }

    /**
     * The entities list is stored in the command, so a view attaching later gets the same list.
     */
    override fun showEntities(entities: List<DynamicEntity>) {
        val command = ShowEntitiesCommand(entities)
        viewCommands.beforeApply(command)
        // Returning here leaves the command queued for the next view that attaches.
        if (hasNotView()) {
            return
        }
        views.forEach { it.showEntities(entities) }
        viewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand(@JvmField val show: Boolean) : ViewCommand<DynamicEntitiesSelectionView>(
            "showLoading",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(viewInterface: DynamicEntitiesSelectionView?) {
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

    inner class DismissCommand : ViewCommand<DynamicEntitiesSelectionView>(
            "dismiss",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(viewInterface: DynamicEntitiesSelectionView?) {
            viewInterface?.dismiss()
        }
    }

    /**
     * Dismiss also stays queued under its own tag. A view attaching after this call would
     * therefore receive dismiss on replay.
     */
    override fun dismiss() {
        val command = DismissCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.dismiss() }
        viewCommands.afterApply(command)
    }

}
