/*
 * Declares the screen calls a presenter makes to show loading, available dates, time slots, and
 * empty, error and progress states.
 */
package ru.dramenia.app.presentation.timeslotselection

import java.util.Date

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.dramenia.app.domain.catalog.TimeSlot

/**
 * Applies AddToEndSingleStrategy to every method, matching the strategy each generated command
 * uses.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface TimeSlotSelectionView : MvpView {

    fun showLoading(progress: Boolean)

    fun showAvailableDates(dates: List<Date>)

    fun showTimeSlots(timeSlots: List<TimeSlot>)

    fun showEmptyView(show: Boolean)

    fun showEmptyError(show: Boolean)

    fun showRefreshProgress(show: Boolean)

    fun showEmptyProgress(show: Boolean)

}
