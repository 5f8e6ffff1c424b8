/*
 * Implements ProductDetailView as a Moxy view state that records each call as a command and
 * forwards it to every attached view. Each method builds a command and lets viewCommands queue it
 * under the command's strategy. It then returns early if no view is attached, or otherwise calls
 * the same method on each view and finishes with afterApply. All four commands use
 * AddToEndSingleStrategy, so a new call replaces the queued command of the same kind. A view that
 * attaches later therefore gets only the latest info, loading flag, items and props.
 */
package ru.dramenia.app.presentation.product

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.dramenia.app.domain.catalog.Product
import ru.dramenia.app.presentation.dynamicentity.detail.DynamicEntityDetailViewData

// Moxy resolves the view state by this exact class name
class `ProductDetailView$$State` : MvpViewState<ProductDetailView>(), ProductDetailView {

    override fun showInfo(product: Product) {
        val command = ShowInfoCommand(product)
        // The command is queued before the no-view check so the info is replayed to a view that
        // attaches later. With AddToEndSingleStrategy, any earlier ShowInfoCommand is dropped from
        // the queue.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        viewCommands.apply {
            for (view in views) {
                view.showInfo(product)
            }
            afterApply(command)
        }
    }

    override fun showLoading(progress: Boolean) {
        // Calling showLoading(true) and then showLoading(false) leaves only the false command
        // queued, so a recreated view does not show a stale loading state.
        val command = ShowLoadingCommand(progress)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        viewCommands.apply {
            for (view in views) {
                view.showLoading(progress)
            }
            afterApply(command)
        }
    }

    override fun showItems(items: List<*>) {
        val command = ShowItemsCommand(items)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        viewCommands.apply {
            for (view in views) {
                view.showItems(items)
            }
            afterApply(command)
        }
    }

    override fun showProps(data: DynamicEntityDetailViewData) {
        val command = ShowPropsCommand(data)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        viewCommands.apply {
            for (view in views) {
                view.showProps(data)
            }
            afterApply(command)
        }
    }

    inner class ShowInfoCommand(
        val item: Product
    ) : ViewCommand<ProductDetailView>("showInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProductDetailView) {
            view.showInfo(item)
        }
    }

    inner class ShowLoadingCommand(
        val progress: Boolean
    ) : ViewCommand<ProductDetailView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProductDetailView) {
            view.showLoading(progress)
        }
    }

    inner class ShowItemsCommand(
        val items: List<*>
    ) : ViewCommand<ProductDetailView>("showItems", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProductDetailView) {
            view.showItems(items)
        }
    }

    inner class ShowPropsCommand(
        val data: DynamicEntityDetailViewData
    ) : ViewCommand<ProductDetailView>("showProps", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProductDetailView) {
            view.showProps(data)
        }
    }

}
