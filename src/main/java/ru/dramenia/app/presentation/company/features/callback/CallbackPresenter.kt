/*
 * Drives a callback request screen. It keeps a date, a start time, an end time, free text and a
 * chosen branch, pushes them to CallbackView and submits them through CompanyInteractor. On first
 * attach it shows a default window of tomorrow from 9:00 to 18:00 and loads the company, whose
 * branches, or the company alone, become the selectable list. Picker clicks send the current value
 * to the view, and the view's picker callbacks write back into the fields, which are redrawn
 * through setDateTimeSelection. onDoneClick checks the window, posts the request and leaves the
 * screen on success.
 */
package ru.dramenia.app.presentation.company.features.callback

import java.util.Calendar

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.domain.callback.CallbackData
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.model.config.StringConfig
import ru.dramenia.app.model.interactor.company.CompanyInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.ResourceManager
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.company.CompanyInitParams
import ru.dramenia.app.presentation.company.CompanySelectionWrapper
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler

@InjectViewState
class CallbackPresenter @Inject constructor(initParams: CompanyInitParams,
                                            private val companyInteractor: CompanyInteractor,
                                            private val systemMessageNotifier: SystemMessageNotifier,
                                            private val resourceManager: ResourceManager,
                                            private val errorHandler: ErrorHandler,
                                            private val router: AppRouter,
                                            private val stringConfig: StringConfig
) : BasePresenter<CallbackView>() {

    private val companyId = initParams.companyId
    /**
     * 0 means no branch was picked, so onDoneClick falls back to companyId and showWrappedData
     * marks nothing unless an item has id 0.
     */
    private var selectedBranchId: Long = 0
    private val tomorrowCalendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, DAY_OFFSET) }

    private var currentData = emptyList<Company>()
    private var text = ""
    /**
     * Taken before the hours are changed below, so the default date keeps the current time of day,
     * one day ahead.
     */
    private var selectedDate = tomorrowCalendar.time
    /**
     * Reuses tomorrowCalendar and sets it to 9:00:00. selectedEndTime then moves the same calendar
     * to 18:00:00, which leaves this Date unchanged because Calendar.getTime returns a new Date.
     */
    private var selectedStartTime = tomorrowCalendar.apply {
        set(Calendar.HOUR_OF_DAY, START_HOUR)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }.time
    private var selectedEndTime = tomorrowCalendar.apply {
        set(Calendar.HOUR_OF_DAY, END_HOUR)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }.time

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Shows the defaults before the company request, so the fields are filled while it loads.
        showSelectedDateTime()
        loadCompany()
    }

    fun onBackPressed() = router.exit()

    fun onDateClick() {
        viewState.showDatePicker(selectedDate)
    }

    fun onStartTimeClick() {
        viewState.showStartTimePicker(selectedStartTime)
    }

    fun onEndTimeClick() {
        viewState.showEndTimePicker(selectedEndTime)
    }

    /**
     * Month is zero-based as in Calendar. The chosen day is copied into all three fields while
     * each keeps its own time of day, so the start and end stay on the selected date.
     */
    fun onDateSelected(year: Int, month: Int, day: Int) {
        selectedDate = Calendar.getInstance().apply {
            time = selectedDate
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DATE, day)
        }.time
        selectedStartTime = Calendar.getInstance().apply {
            time = selectedStartTime
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DATE, day)
        }.time
        selectedEndTime = Calendar.getInstance().apply {
            time = selectedEndTime
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DATE, day)
        }.time
        showSelectedDateTime()
    }

    /**
     * Changes only the hour and minute; the date and the zeroed seconds of the start stay as they
     * were.
     */
    fun onStartTimeSelected(hour: Int, minute: Int) {
        selectedStartTime = Calendar.getInstance().apply {
            time = selectedStartTime
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }.time
        showSelectedDateTime()
    }

    /**
     * No check against the start is made here; that is left to onDoneClick.
     */
    fun onEndTimeSelected(hour: Int, minute: Int) {
        selectedEndTime = Calendar.getInstance().apply {
            time = selectedEndTime
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }.time
        showSelectedDateTime()
    }

    /**
     * Only stored; it is read when onDoneClick builds CallbackData.
     */
    fun onTextChanged(value: String) {
        this.text = value
    }

    fun onDoneClick() {
        // after is strict, so equal times pass. For example, a start of 19:00 with an end of 18:00
        // sends the error and submits nothing.
        if (selectedStartTime.after(selectedEndTime)) {
            systemMessageNotifier.send(stringConfig.getString("callbackTimeIntervalError"))
        } else {
            // A clicked branch wins over the company. For example, after clicking branch 42 the
            // request goes to 42; otherwise it goes to companyId.
            val companyIdToAdd = if (selectedBranchId > 0) selectedBranchId else companyId
            val data = CallbackData(selectedStartTime, selectedEndTime, text)
            // Loading shows when the request subscribes and hides after success or error, because
            // doAfterTerminate runs after either callback.
            companyInteractor
                    .addCallback(companyIdToAdd, data)
                    .doOnSubscribe { viewState.showLoading(true) }
                    .doAfterTerminate { viewState.showLoading(false) }
                    .subscribe({
                        // The value emitted by addCallback is sent as the system message before
                        // the screen closes.
                        systemMessageNotifier.send(it)
                        router.exit()
                    }, {
                        // On error the screen stays open, and errorHandler is given a callback
                        // that sends the message text.
                        errorHandler.proceed(it, { systemMessageNotifier.send(it) })
                    })
                    .untilDestroy()
        }
    }

    /**
     * Only the id is kept. If the list is not loaded yet, showWrappedData draws nothing, and the
     * mark appears once loadCompany fills currentData.
     */
    fun onItemClick(company: Company) {
        selectedBranchId = company.id
        showWrappedData()
    }

    private fun showSelectedDateTime() {
        viewState.setDateTimeSelection(CallbackDateTimeSelection(selectedDate, selectedStartTime, selectedEndTime))
    }

    private fun loadCompany() {
        // A load error leaves the list empty and is told as a system message.
        companyInteractor.getCompany(companyId, true, true)
                .subscribe({ company ->
                    viewState.showCompany(company)
                    val branches = company.branches
                    // A company with null or empty branches becomes a one-item list, so the
                    // company itself can still be picked.
                    currentData = if (branches.isNullOrEmpty()) {
                        listOf(company)
                    } else {
                        branches
                    }
                    showWrappedData()
                }, { errorHandler.proceed(it, { systemMessageNotifier.send(it) }) })
                .untilDestroy()
    }

    private fun showWrappedData() {
        if (currentData.isNotEmpty()) {
            // Rebuilds the whole list on each call; only the items whose id equals
            // selectedBranchId are flagged as selected.
            val wrappedData = currentData.map {
                CompanySelectionWrapper(it, it.id == selectedBranchId)
            }
            viewState.showBranches(wrappedData)
        }
    }

    /**
     * DAY_OFFSET 1 makes the default date tomorrow, and START_HOUR and END_HOUR give the default 9
     * to 18 window.
     */
    companion object {
        private const val START_HOUR = 9
        private const val END_HOUR = 18
        private const val DAY_OFFSET = 1
    }
}
