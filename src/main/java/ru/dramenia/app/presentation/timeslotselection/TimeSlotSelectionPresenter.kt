/*
 * Runs a booking screen where the user picks a date and then a time slot. The first view attach
 * loads available dates, and choosing a date loads that day's slots. `refresh` reloads slots if a
 * date is chosen, or dates otherwise. `makeAppointment` books a slot and reports success through
 * the router. The cached lists and the chosen date decide whether loading and errors appear
 * full-screen or as a refresh spinner and a message.
 */
package ru.dramenia.app.presentation.timeslotselection

import java.util.Date
import javax.inject.Inject
import moxy.InjectViewState
import ru.dramenia.app.RequestCodes
import ru.dramenia.app.domain.catalog.TimeSlot
import ru.dramenia.app.model.interactor.catalog.CatalogInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler

@InjectViewState
class TimeSlotSelectionPresenter @Inject constructor(
    initParams: InitParams,
    private val catalogInteractor: CatalogInteractor,
    private val router: AppRouter,
    private val errorHandler: ErrorHandler,
    private val systemMessageNotifier: SystemMessageNotifier
) : BasePresenter<TimeSlotSelectionView>() {
    
    /**
     * Copied once from the init params; a null employeeId is passed to the interactor as is.
     */
    private val companyId = initParams.companyId
    private val serviceId = initParams.serviceId
    private val employeeId = initParams.employeeId
    
    /**
     * Stays null until a date is picked; `refresh` branches on it, and slot responses for any
     * other date are ignored.
     */
    private var selectedDate: Date? = null
    
    /**
     * When a cached list is empty, loading shows the full-screen progress and errors show the
     * empty error; otherwise the old data stays on screen with a refresh spinner.
     */
    private var availableDates = emptyList<Date>()
    private var availableTimeSlots = emptyList<TimeSlot>()
    
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadDates()
    }
    
    fun onBackPressed() {
        router.exit()
    }
    
    fun onDateSelected(date: Date) {
        // Picking the already chosen date again sends no new request.
        if (selectedDate != date) {
            selectedDate = date
            // Emptying the slots first makes the new load use full-screen progress and error
            // rather than the refresh spinner and message.
            availableTimeSlots = emptyList()
            loadTimeSlots(date)
        }
    }
    
    fun refresh() {
        val date = selectedDate
        if (date != null) {
            loadTimeSlots(date)
        } else {
            loadDates()
        }
    }
    
    private fun loadDates() {
        catalogInteractor.getAvailableDates(companyId, serviceId, employeeId)
            .doOnSubscribe {
                viewState.showEmptyView(false)
                viewState.showEmptyError(false)
                // For example, on the first load no dates are cached, so the full-screen progress
                // shows; on a later refresh the spinner does.
                if (availableDates.isEmpty()) {
                    viewState.showEmptyProgress(true)
                } else {
                    viewState.showRefreshProgress(true)
                }
            }
            .doAfterTerminate {
                // Both indicators are hidden after success or error, whichever one was shown.
                viewState.showRefreshProgress(false)
                viewState.showEmptyProgress(false)
            }
            .subscribe({ data ->
                availableDates = data
                viewState.showAvailableDates(data)
            }, { error ->
                if (availableDates.isEmpty()) {
                    viewState.showEmptyError(true)
                } else {
                    errorHandler.proceed(error) { message -> systemMessageNotifier.send(message) }
                }
            })
            .untilDestroy()
    }
    
    private fun loadTimeSlots(date: Date) {
        catalogInteractor.getTimeSlots(companyId, serviceId, employeeId, date)
            .doOnSubscribe {
                viewState.showEmptyView(false)
                viewState.showEmptyError(false)
                if (availableTimeSlots.isEmpty()) {
                    viewState.showEmptyProgress(true)
                } else {
                    viewState.showRefreshProgress(true)
                }
            }
            .doAfterTerminate {
                viewState.showRefreshProgress(false)
                viewState.showEmptyProgress(false)
            }
            .subscribe({ data ->
                // An answer for a day that is no longer chosen is dropped.
                if (date != selectedDate) return@subscribe
                availableTimeSlots = data
                // An empty result for the chosen day shows the empty view, and the empty list is
                // still passed on.
                if (availableTimeSlots.isEmpty()) {
                    viewState.showEmptyView(true)
                }
                viewState.showTimeSlots(availableTimeSlots)
            }, { error ->
                if (date != selectedDate) return@subscribe
                if (availableTimeSlots.isEmpty()) {
                    viewState.showEmptyError(true)
                } else {
                    errorHandler.proceed(error) { message -> systemMessageNotifier.send(message) }
                }
                // The current slots are shown again after an error, even when that list is empty.
                viewState.showTimeSlots(availableTimeSlots)
            })
            .untilDestroy()
    }
    
    fun makeAppointment(timeSlot: TimeSlot) {
        // Success only sends the appointment result through the router; this method does not leave
        // the screen.
        catalogInteractor.makeAppointment(timeSlot)
            .doOnSubscribe {
                viewState.showLoading(true)
            }
            .doAfterTerminate {
                viewState.showLoading(false)
            }
            .subscribe({
                router.sendResult(RequestCodes.APPOINTMENT, true)
            }, { error ->
                errorHandler.proceed(error) { message -> systemMessageNotifier.send(message) }
            })
            .untilDestroy()
    }
    
    /**
     * The nullable employeeId is the only optional value, and it reaches every interactor call
     * unchanged.
     */
    data class InitParams(
        val companyId: Long,
        val serviceId: Long,
        val employeeId: Long?
    )
}
