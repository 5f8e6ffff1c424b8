/*
 * Shows a week-mode calendar and a three-column grid of time slots. It forwards user actions to a
 * Moxy presenter and renders whatever the presenter pushes back through the view interface. The
 * presenter is built in a Toothpick child scope that receives the company, service and optional
 * employee ids read from the fragment arguments. Until the presenter delivers available dates,
 * every calendar day is disabled. showAvailableDates then enables and dots the listed days,
 * disables the rest, selects the first listed date and asks the presenter for its slots. Tapping a
 * slot opens a confirmation dialog whose positive button asks the presenter to book it.
 */
package ru.dramenia.app.ui.timeslotselection

import android.content.DialogInterface
import android.graphics.PorterDuff
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.spans.DotSpan

import java.util.Date

import kotlinx.android.synthetic.main.fragment_time_slot_selection.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.DayOfWeek
import org.threeten.bp.ZoneId

import ru.dramenia.app.R
import ru.dramenia.app.domain.catalog.TimeSlot
import ru.dramenia.app.extension.asTimeString
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.visible
import ru.dramenia.app.presentation.timeslotselection.TimeSlotSelectionPresenter
import ru.dramenia.app.presentation.timeslotselection.TimeSlotSelectionStartParams
import ru.dramenia.app.presentation.timeslotselection.TimeSlotSelectionView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.catalog.TimeSlotAdapterDelegate
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground

import toothpick.Toothpick
import toothpick.config.Module

class TimeSlotSelectionFragment : BaseFragment(), TimeSlotSelectionView {

    @InjectPresenter
    lateinit var presenter: TimeSlotSelectionPresenter

    override val layoutRes = R.layout.fragment_time_slot_selection

    /**
     * Created on first access in onActivityCreated; showTimeSlots replaces its contents wholesale.
     */
    private val adapter by lazy { TimeSlotsAdapter() }

    /**
     * Falls back to 0 when the fragment has no arguments, and Bundle.getLong also yields 0 for a
     * missing key.
     */
    private val companyId: Long get() = arguments?.getLong(ARG_COMPANY_ID) ?: 0
    private val serviceId: Long get() = arguments?.getLong(ARG_SERVICE_ID) ?: 0
    // A missing or non-positive id means no employee was chosen
    private val employeeId: Long? get() = arguments?.run {
        val id = getLong(ARG_EMPLOYEE_ID)
        if (id > 0) id else null
    }

    @ProvidePresenter
    fun providePresenter(): TimeSlotSelectionPresenter {
        // Opens the child scope beneath the activity scope, so the presenter can resolve bindings
        // from both.
        val scope = Toothpick.openScopes(
                "main_activity_scope",
                "time_slot_selection_scope"
        )
        // Binds the ids read from the arguments for the presenter's injection, so the arguments
        // must already be set, as newInstance does.
        scope.installModules(object : Module() {
            init {
                val initParams = TimeSlotSelectionPresenter.InitParams(companyId, serviceId, employeeId)
                bind(TimeSlotSelectionPresenter.InitParams::class.java).toInstance(initParams)
            }
        })
        val presenter = scope.getInstance(TimeSlotSelectionPresenter::class.java)
        // The scope is closed as soon as the instance is fetched, so it lives only long enough to
        // build the presenter, which is returned to the binder.
        Toothpick.closeScope("time_slot_selection_scope")
        return presenter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        appBar.setTitle(requireContext().getConfigString("page_select_date"))
        appBar.setNavigationListener("mat/ic_arrow_back:000000") { presenter.onBackPressed() }
        // Three slots per row.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        recyclerView.adapter = adapter
        val padding = recyclerView.resources.getDimensionPixelSize(R.dimen.time_slots_list_padding)
        recyclerView.setPadding(padding, padding, padding, padding)
        recyclerView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        selectData.text = requireContext().getConfigString("label_select_date_time")
        // Disables every day until showAvailableDates removes this decorator, so nothing can be
        // picked before dates arrive.
        calendarView.addDecorator(DEFAULT_DAYS_DISABLED_DECORATOR)
        calendarView.state().edit()
                .setFirstDayOfWeek(DayOfWeek.MONDAY)
                .setCalendarDisplayMode(CalendarMode.WEEKS)
                .commit()
        // Converts the picked day to a Date at local midnight, the same conversion the decorators
        // use to test membership in the available dates.
        calendarView.setOnDateChangedListener { widget: MaterialCalendarView, date: CalendarDay, selected: Boolean ->
            presenter.onDateSelected(
                    DateTimeUtils.toDate(date.date.atStartOfDay(ZoneId.systemDefault()).toInstant())
            )
        }
        calendarView.setSelectionColor(requireContext().getAccentColor())
        swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }
        emptyAction.background = ButtonAccentRoundBackground(requireContext(), requireContext().getAccentColor())
        progressBar.indeterminateDrawable.setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Days are matched by equality with local-midnight Dates, so a listed Date carrying another
     * time of day never enables its day. Each call removes only the default decorator and adds two
     * new ones.
     */
    override fun showAvailableDates(dates: List<Date>) {
        calendarView.removeDecorator(DEFAULT_DAYS_DISABLED_DECORATOR)
        // With no dates, the divider is hidden and the label changes, and the second decorator
        // below then disables every day.
        if (dates.isEmpty()) {
            divideLine.visible(false)
            selectData.text = requireContext().getConfigString("label_no_availiable_statements")
        }
        // Enables each listed day and marks it with a dot of radius 8.
        calendarView.addDecorator(object : DayViewDecorator {
            override fun shouldDecorate(day: CalendarDay): Boolean {
                val date = DateTimeUtils.toDate(day.date.atStartOfDay(ZoneId.systemDefault()).toInstant())
                return dates.contains(date)
            }

            override fun decorate(view: DayViewFacade) {
                view.setDaysDisabled(false)
                view.addSpan(DotSpan(8.0f))
            }

        })
        // Disables every day not in the list, which keeps those days unselectable now that the
        // default decorator is gone.
        calendarView.addDecorator(object : DayViewDecorator {
            override fun shouldDecorate(day: CalendarDay): Boolean {
                val date = DateTimeUtils.toDate(day.date.atStartOfDay(ZoneId.systemDefault()).toInstant())
                return !dates.contains(date)
            }

            override fun decorate(view: DayViewFacade) {
                view.setDaysDisabled(true)
            }

        })
        if (dates.isEmpty()) return
        // If the list starts at midnight of some Wednesday, that day becomes selected and the
        // visible week moves to it. The presenter is then notified here, so its slots load without
        // a tap.
        val firstDate = CalendarDay.from(DateTimeUtils.toInstant(dates[0]).atZone(ZoneId.systemDefault()).toLocalDate())
        calendarView.selectedDate = firstDate
        calendarView.currentDate = firstDate
        presenter.onDateSelected(dates[0])
    }

    override fun showTimeSlots(timeSlots: List<TimeSlot>) {
        adapter.setData(timeSlots)
    }

    /**
     * Only the hiding case is acted on. The spinner is cleared on a later frame, and the null
     * check covers the view being gone by the time the posted block runs.
     */
    override fun showRefreshProgress(show: Boolean) {
        if (show) return
        swipeRefreshLayout.post { swipeRefreshLayout?.isRefreshing = show }
    }

    /**
     * Swaps the full-screen progress for the list in either direction and always stops the
     * pull-to-refresh spinner.
     */
    override fun showEmptyProgress(show: Boolean) {
        progressLayout.visible(show)
        swipeRefreshLayout.visible(!show)
        swipeRefreshLayout.post { swipeRefreshLayout?.isRefreshing = false }
    }

    /**
     * Shares emptyLayout with showEmptyError, so whichever runs last decides the text and whether
     * the button shows.
     */
    override fun showEmptyView(show: Boolean) {
        emptyLayout.visible(show)
        emptyAction.visible(false)
        emptyText.text = requireContext().getConfigString("placeholder_globalsearch_empty_title")
    }

    /**
     * The retry button re-runs presenter.refresh(), and its listener is replaced on each call.
     */
    override fun showEmptyError(show: Boolean) {
        emptyLayout.visible(show)
        emptyAction.visible(true)
        emptyAction.text = requireContext().getConfigString("label_retry")
        emptyAction.setOnClickListener { presenter.refresh() }
        emptyText.text = requireContext().getConfigString("error_data_load")
    }

    override fun showLoading(progress: Boolean) {
        showProgressDialog(progress)
    }

    /**
     * Declared after onActivityCreated but initialised at construction, because property
     * initialisers run before any lifecycle method.
     */
    private val DEFAULT_DAYS_DISABLED_DECORATOR = object : DayViewDecorator {
        override fun shouldDecorate(day: CalendarDay) = true
        override fun decorate(view: DayViewFacade) { view.setDaysDisabled(true) }
    }

    /**
     * Items are typed Any so delegates choose rows by type, and only TimeSlotAdapterDelegate is
     * registered.
     */
    inner class TimeSlotsAdapter : ListDelegationAdapter<MutableList<Any>>() {

        init {
            items = mutableListOf()
            delegatesManager.addDelegate(
                    TimeSlotAdapterDelegate{ timeSlot ->
                        val context = context
                        if (context != null) {
                            // Prompt text followed by the slot time, or by nothing when dateTime
                            // is null.
                            val message = "${context.getConfigString("label_sure_in_appointment_on")} ${timeSlot.dateTime?.asTimeString() ?: ""}?"
                            AlertDialog.Builder(context)
                                    .setTitle(context.getConfigString("button_date_confirm"))
                                    .setMessage(message)
                                    .setPositiveButton(context.getConfigString("label_yes")) { dialogInterface: DialogInterface?, i: Int -> presenter.makeAppointment(timeSlot) }
                                    .setNegativeButton(context.getConfigString("button_search_bar_cancel")) { dialogInterface: DialogInterface?, i: Int -> }
                                    .create().show()
                        }
                    }
            )
        }

        /**
         * Replaces the whole list and redraws every row without diffing.
         */
        fun setData(data: List<TimeSlot>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }
    }

    companion object {
        private const val ARG_COMPANY_ID = "arg_company_id"
        private const val ARG_SERVICE_ID = "arg_service_id"
        private const val ARG_EMPLOYEE_ID = "arg_employee_id"

        /**
         * An absent employeeId leaves its key out, and the employeeId getter reads that back as
         * null.
         */
        fun newInstance(startParams: TimeSlotSelectionStartParams): TimeSlotSelectionFragment {
            val fragment = TimeSlotSelectionFragment()
            val args = Bundle()
            args.putLong(ARG_COMPANY_ID, startParams.companyId)
            args.putLong(ARG_SERVICE_ID, startParams.serviceId)
            startParams.employeeId?.let{ args.putLong(ARG_EMPLOYEE_ID, it) }
            fragment.arguments = args
            return fragment
        }
    }

}
