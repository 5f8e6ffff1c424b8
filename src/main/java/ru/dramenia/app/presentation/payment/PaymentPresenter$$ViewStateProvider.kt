/*
 * Supplies a new PaymentView$$State for PaymentPresenter each time getViewState is called.
 */
package ru.dramenia.app.presentation.payment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PaymentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `PaymentView$$State`()
    }
}
