/*
 * Hands Moxy a fresh CheckInView$$State, which records and replays CheckInView commands.
 */
package ru.dramenia.app.presentation.company.features.checkin

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `CheckInPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CheckInView$$State`()
    }
}
