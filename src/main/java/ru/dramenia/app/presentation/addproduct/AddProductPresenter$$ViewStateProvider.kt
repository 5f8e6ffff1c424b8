/*
 * Supplies the Moxy view-state object that the framework uses for AddProductPresenter's view.
 */
package ru.dramenia.app.presentation.addproduct

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AddProductPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
            `AddProductView$$State`()
}
