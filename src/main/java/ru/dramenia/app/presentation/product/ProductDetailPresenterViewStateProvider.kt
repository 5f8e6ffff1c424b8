/*
 * Supplies Moxy with a new `ProductDetailView$$State` each time the view state is requested.
 */
package ru.dramenia.app.presentation.product

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProductDetailPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ProductDetailView$$State`()
}
