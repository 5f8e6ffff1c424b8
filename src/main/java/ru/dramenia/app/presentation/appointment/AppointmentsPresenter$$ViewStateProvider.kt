/*
 * Supplies Moxy with a new AppointmentsView state object for AppointmentsPresenter on each
 * getViewState call.
 */
package ru.dramenia.app.presentation.appointment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AppointmentsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `AppointmentsView$$State`()
}
