/*
 * Each getViewState call builds a new ScannerView$$State for ScannerPresenter.
 */
package ru.dramenia.app.presentation.scanner

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ScannerPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ScannerView$$State`()

}
