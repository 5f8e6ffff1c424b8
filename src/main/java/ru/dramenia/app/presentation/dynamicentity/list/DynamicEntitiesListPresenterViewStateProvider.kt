package ru.dramenia.app.presentation.dynamicentity.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves the view state provider by this exact name
class `DynamicEntitiesListPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * The presenter's view state is the generated DynamicEntitiesListView state class.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `DynamicEntitiesListView$$State`()
}
