/*
 * Supplies a fresh RequestCreateView$$State whenever a view state is requested for this presenter.
 */
package ru.dramenia.app.presentation.request.create

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RequestCreatePresenter$$ViewStateProvider` : ViewStateProvider() {

  override fun getViewState(): MvpViewState<out MvpView> {
    return `RequestCreateView$$State`()
  }
}
