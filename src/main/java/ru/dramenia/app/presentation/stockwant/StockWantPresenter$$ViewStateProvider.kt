/*
 * Supplies Moxy with the view state for StockWantPresenter, creating a new StockWantView$$State on
 * each call.
 */
package ru.dramenia.app.presentation.stockwant

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `StockWantPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `StockWantView$$State`()
    }
}
