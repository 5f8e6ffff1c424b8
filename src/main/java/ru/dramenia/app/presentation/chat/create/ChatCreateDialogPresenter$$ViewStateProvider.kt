/*
 * Gives Moxy a new ChatCreateDialogView$$State as the view state of ChatCreateDialogPresenter.
 */
package ru.dramenia.app.presentation.chat.create

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ChatCreateDialogPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ChatCreateDialogView$$State`()
    }

}
