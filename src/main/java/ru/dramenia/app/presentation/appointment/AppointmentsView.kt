/*
 * Declares the display calls of the appointments list screen: progress for empty, refresh and
 * next-page loads, empty and error states, and the list itself.
 */
package ru.dramenia.app.presentation.appointment

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.dramenia.app.domain.appointment.Appointment

/**
 * Applies AddToEndSingleStrategy to every method, so only each method's latest call is kept for
 * replay.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface AppointmentsView : MvpView {

    fun showRefreshProgress(show: Boolean)

    fun showEmptyProgress(show: Boolean)

    fun showPageProgress(show: Boolean)

    fun showEmptyView(show: Boolean)

    fun showEmptyError(show: Boolean, message: String?)

    fun showAppointments(show: Boolean, appointments: List<Appointment>)
}
