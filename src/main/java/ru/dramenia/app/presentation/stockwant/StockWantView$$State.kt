/*
 * Buffers StockWantView calls through Moxy's view state. Each method wraps its argument in a
 * command and registers it with viewCommands before checking for attached views. That way the
 * command is kept even when no view is attached, and it can be replayed to a view that attaches
 * later. Attached views are then called directly, and the command is marked as applied. Both
 * commands use AddToEndSingleStrategy, so only the latest command of each name is kept.
 */
package ru.dramenia.app.presentation.stockwant

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

import ru.dramenia.app.domain.feed.News

class `StockWantView$$State` : MvpViewState<StockWantView>(), StockWantView {
    override fun showStockInfo(news: News) {
        val command = ShowStockInfoCommand(news)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showStockInfo(news) }

        viewCommands.afterApply(command)
    }

    override fun showLoading(progress: Boolean) {
        val command = ShowLoadingCommand(progress)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showLoading(progress) }

        viewCommands.afterApply(command)
    }

    inner class ShowStockInfoCommand(val stock: News) :
        ViewCommand<StockWantView>("showStockInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: StockWantView) {
            view.showStockInfo(stock)
        }
    }

    inner class ShowLoadingCommand(val progress: Boolean) :
        ViewCommand<StockWantView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: StockWantView) {
            view.showLoading(progress)
        }
    }
}
