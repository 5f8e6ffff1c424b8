/*
 * Contract for the settings screen; the presenter calls it through its generated view state.
 */
package ru.dramenia.app.presentation.profile.settings

import java.util.Date

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.dramenia.app.model.data.settings.SettingsData

/**
 * The dialog methods take one-execution delivery from this default.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface ProfileSettingsView : MvpView {

    /**
     * Overrides the default so the settings are restored after the view is recreated.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSettings(data: SettingsData)

    fun showDaysSelectionDialog(notificationsDays: BooleanArray)

    fun showTimeStartSelectionDialog(time: Date)

    fun showTimeEndSelectionDialog(time: Date)

}
