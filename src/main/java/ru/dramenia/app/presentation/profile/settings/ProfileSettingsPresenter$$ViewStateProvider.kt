/*
 * Gives Moxy a new ProfileSettingsView$$State instance to hold the commands that
 * ProfileSettingsPresenter sends to its view.
 */
package ru.dramenia.app.presentation.profile.settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProfileSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProfileSettingsView$$State`()
    }
}
