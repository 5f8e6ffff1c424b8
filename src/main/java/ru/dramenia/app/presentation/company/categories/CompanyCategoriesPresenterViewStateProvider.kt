/*
 * Supplies the Moxy view state for CompanyCategoriesPresenter, returning a new
 * CompanyCategoriesView$$State on every call.
 */
package ru.dramenia.app.presentation.company.categories

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CompanyCategoriesPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `CompanyCategoriesView$$State`()
    }

}
