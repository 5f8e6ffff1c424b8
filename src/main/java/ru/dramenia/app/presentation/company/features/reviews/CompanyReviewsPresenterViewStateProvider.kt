/*
 * Supplies the reviews presenter with a new CompanyReviewsView$$State, which queues and replays
 * its view commands.
 */
package ru.dramenia.app.presentation.company.features.reviews

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CompanyReviewsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `CompanyReviewsView$$State`()
    }
}
