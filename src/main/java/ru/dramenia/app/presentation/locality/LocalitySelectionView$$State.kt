/*
 * Records each view call as a command before forwarding it, so a view that attaches later can be
 * brought to the current state. Each method builds a command, passes it to
 * viewCommands.beforeApply, returns if no view is attached, calls the same method on every
 * attached view, then calls afterApply. The strategy on each command decides what stays queued:
 * AddToEndSingleStrategy keeps only the newest command with the same tag, and
 * OneExecutionStateStrategy keeps a command only until it has been applied once.
 */
package ru.dramenia.app.presentation.locality

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `LocalitySelectionView$$State` : MvpViewState<LocalitySelectionView>(), LocalitySelectionView {
    override fun showRefreshProgress(show: Boolean) {
        val currentState = ShowRefreshProgressCommand(show)
        viewCommands.beforeApply(currentState)

        // With no view attached, the command stays queued from beforeApply and is applied on
        // attach; afterApply is skipped.
        if (hasNotView()) return

        views.forEach { view -> view.showRefreshProgress(show) }

        viewCommands.afterApply(currentState)
    }

    override fun showEmptyProgress(show: Boolean) {
        val currentState = ShowEmptyProgressCommand(show)
        viewCommands.beforeApply(currentState)

        if (hasNotView()) return

        views.forEach { view -> view.showEmptyProgress(show) }

        viewCommands.afterApply(currentState)
    }

    override fun showEmptyView(show: Boolean) {
        val currentState = ShowEmptyViewCommand(show)
        viewCommands.beforeApply(currentState)

        if (hasNotView()) return

        views.forEach { view -> view.showEmptyView(show) }

        viewCommands.afterApply(currentState)
    }

    override fun showEmptyError(show: Boolean, message: String?) {
        val currentState = ShowEmptyErrorCommand(show, message)
        viewCommands.beforeApply(currentState)

        if (hasNotView()) return

        views.forEach { view -> view.showEmptyError(show, message) }

        viewCommands.afterApply(currentState)
    }

    override fun showLocalities(show: Boolean, localities: List<LocalityWrapper>) {
        val currentState = ShowLocalitiesCommand(show, localities)
        viewCommands.beforeApply(currentState)

        if (hasNotView()) return

        views.forEach { view -> view.showLocalities(show, localities) }

        viewCommands.afterApply(currentState)
    }

    override fun requestPermission() {
        val currentState = RequestPermissionCommand()
        viewCommands.beforeApply(currentState)

        // Without a view the request waits in the queue for the next attach; once applied, the
        // one-execution strategy drops it, so it is not replayed again.
        if (hasNotView()) return

        views.forEach { view -> view.requestPermission() }

        viewCommands.afterApply(currentState)
    }

    /**
     * Command tags match the method names, and AddToEndSingleStrategy uses the tag to replace the
     * earlier command for the same method.
     */
    inner class ShowRefreshProgressCommand(
        val show: Boolean
    ) : ViewCommand<LocalitySelectionView>("showRefreshProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LocalitySelectionView) {
            view.showRefreshProgress(show)
        }
    }

    inner class ShowEmptyProgressCommand(
        val show: Boolean
    ) : ViewCommand<LocalitySelectionView>("showEmptyProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LocalitySelectionView) {
            view.showEmptyProgress(show)
        }
    }

    inner class ShowEmptyViewCommand(
        val show: Boolean
    ) : ViewCommand<LocalitySelectionView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LocalitySelectionView) {
            view.showEmptyView(show)
        }
    }

    /**
     * The message is kept with the flag, so a replay shows the same error, null included.
     */
    inner class ShowEmptyErrorCommand(
        val show: Boolean,
        val message: String?
    ) : ViewCommand<LocalitySelectionView>("showEmptyError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LocalitySelectionView) {
            view.showEmptyError(show, message)
        }
    }

    inner class ShowLocalitiesCommand(
        val show: Boolean,
        val localities: List<LocalityWrapper>
    ) : ViewCommand<LocalitySelectionView>("showLocalities", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LocalitySelectionView) {
            view.showLocalities(show, localities)
        }
    }

    inner class RequestPermissionCommand
        : ViewCommand<LocalitySelectionView>("requestPermission", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LocalitySelectionView) {
            view.requestPermission()
        }
    }
}
