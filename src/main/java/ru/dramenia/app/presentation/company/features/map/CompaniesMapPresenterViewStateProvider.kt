/*
 * Supplies the map presenter with a new CompaniesMapView$$State, which queues the presenter's view
 * commands and replays them.
 */
package ru.dramenia.app.presentation.company.features.map

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CompaniesMapPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `CompaniesMapView$$State`()
    }
}
