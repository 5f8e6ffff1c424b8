/*
 * Tells Moxy which view state DemoPresenter uses, creating a new `DemoView$$State` on each call.
 */
package ru.dramenia.app.presentation.demo

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DemoPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `DemoView$$State`()
}
