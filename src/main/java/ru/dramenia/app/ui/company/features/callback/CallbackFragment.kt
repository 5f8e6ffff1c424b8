/*
 * Collects a callback request: a date, a start and an end time, an optional question text and,
 * when the company has branches, a chosen branch. Every tap and edit goes to CallbackPresenter,
 * which Moxy builds through providePresenter using the company id from the arguments. The
 * presenter answers through the CallbackView methods, which fill the fields, open the pickers or
 * list the branches. The pickers report back to the presenter from their callbacks, and Done sends
 * the request. The status bar turns dark in onCreate and returns to light in onDestroy, but only
 * when the fragment is being removed.
 */
package ru.dramenia.app.ui.company.features.callback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.fragment_callback.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.R
import ru.dramenia.app.di.module.CompanyModule
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.extension.asDateString
import ru.dramenia.app.extension.asTimeString
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.loadRoundedImage
import ru.dramenia.app.extension.setDarkStatusBar
import ru.dramenia.app.extension.setLightStatusBar
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.navigation.TransparentScreen
import ru.dramenia.app.presentation.company.CompanyInitParams
import ru.dramenia.app.presentation.company.CompanySelectionWrapper
import ru.dramenia.app.presentation.company.features.callback.CallbackDateTimeSelection
import ru.dramenia.app.presentation.company.features.callback.CallbackPresenter
import ru.dramenia.app.presentation.company.features.callback.CallbackView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.company.BranchSelectionAdapterDelegate
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground

import toothpick.Toothpick

/**
 * Asks a company (or one of its branches) to call back on a chosen day, between two times, about
 * an optional question.
 */
class CallbackFragment : BaseFragment(), CallbackView, TransparentScreen {

    companion object {
        private const val ARG_COMPANY_ID = "arg_company_id"

        /**
         * Tags for the picker dialogs in the child fragment manager; each time picker has its own
         * tag.
         */
        private const val DATE_PICKER_DIALOG_TAG = "DatePickerDialog"
        private const val START_TIME_PICKER_DIALOG_TAG = "StartTimePickerDialog"
        private const val END_TIME_PICKER_DIALOG_TAG = "EndTimePickerDialog"

        /**
         * Only companyId from the start params goes into the arguments.
         */
        fun newInstance(startParams: CompanyInitParams): CallbackFragment {
            val fragment = CallbackFragment()
            val args = Bundle()
            args.putLong(ARG_COMPANY_ID, startParams.companyId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * With no arguments Bundle it falls back to 0, and the presenter is then built for company 0.
     */
    private val companyId: Long
        get() = arguments?.getLong(ARG_COMPANY_ID) ?: 0L

    @InjectPresenter
    lateinit var presenter: CallbackPresenter

    override val layoutRes: Int = R.layout.fragment_callback

    /**
     * One adapter per fragment instance, so a recreated view is given the same adapter and the
     * same list.
     */
    private val branchesAdapter = CallbackBranchesAdapter()

    @ProvidePresenter
    fun providePresenter(): CallbackPresenter {
        // CompanyInitParams is bound in a company scope under the activity scope, which is closed
        // as soon as the presenter is built.
        val scope = Toothpick.openScopes("main_activity_scope", "company_scope").apply {
            installModules(CompanyModule(companyId))
        }

        // also closes the scope only after getInstance has returned the presenter.
        return scope.getInstance(CallbackPresenter::class.java).also {
            Toothpick.closeScope("company_scope")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.apply {
            setDarkStatusBar()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        appBar.run {
            setTitle(requireContext().getConfigString("page_callback"))

            setNavigationListener("mat/ic_close:000000") {
                presenter.onBackPressed()
            }
        }

        callbackDateTitle.text = requireContext().getConfigString("label_callback_date")
        callbackStartTimeTitle.text = requireContext().getConfigString("label_callback_time_from")
        callbackEndTimeTitle.text = requireContext().getConfigString("label_callback_time_to")
        callbackQuestion.hint = requireContext().getConfigString("placeholder_callback_question")

        callbackDate.setOnClickListener { presenter.onDateClick() }
        callbackStartTime.setOnClickListener { presenter.onStartTimeClick() }
        callbackEndTime.setOnClickListener { presenter.onEndTimeClick() }

        callbackQuestion.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit sends the whole current text; a null Editable is sent as an empty
                // string.
                presenter.onTextChanged(s?.toString() ?: "")
            }
        })

        callbackDone.run {
            text = requireContext().getConfigString("button_callback_send")
            setOnClickListener {
                presenter.onDoneClick()
            }
        }

        callbackRecyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = branchesAdapter
            // The divider uses div_simple_thin when that drawable resolves; otherwise the
            // decoration keeps its own default drawable.
            addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).also {
                    ContextCompat.getDrawable(requireContext(), R.drawable.div_simple_thin)
                        ?.let { drawable -> it.setDrawable(drawable) }
                }
            )
        }

        // The Done button gets a rounded background drawn in the accent colour.
        callbackDone.background = ButtonAccentRoundBackground(requireContext(), requireContext().getAccentColor())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The light status bar comes back only when the screen really leaves, not on a
        // configuration change.
        if (isRemoving) {
            activity?.apply {
                setLightStatusBar()
            }
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showLoading(progress: Boolean) {
        showProgressDialog(progress)
    }

    override fun showCompany(company: Company) {
        callbackCompanyAvatar.loadRoundedImage(company.logotype, placeholder = R.drawable.placeholder_image_round)
    }

    /**
     * All three fields are rewritten from a single selection object, so they always show one
     * consistent date and time range.
     */
    override fun setDateTimeSelection(selection: CallbackDateTimeSelection) {
        callbackDate.text = selection.date.asDateString()
        callbackStartTime.text = selection.startTime.asTimeString()
        callbackEndTime.text = selection.endTime.asTimeString()
    }

    override fun showBranches(branches: List<CompanySelectionWrapper>) {
        // Nothing in this class hides the list or its title again once branches have been shown.
        callbackRecyclerView.visible(true)
        callbackBranchSelectionTitle.text = requireContext().getConfigString("label_callback_change_branch")
        callbackBranchSelectionTitle.visible(true)
        branchesAdapter.setData(branches)
    }

    /**
     * Calendar.MONTH counts from 0, and the presenter expects the month that way.
     */
    override fun showDatePicker(selectedDate: Date) {
        // Example: a date in March yields month 2, which the picker shows as March.
        val calendar = Calendar.getInstance().apply { time = selectedDate }
        val datePickerDialog = DatePickerDialog.newInstance(
            { _, year, month, day -> presenter.onDateSelected(year, month, day) },
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        )
        datePickerDialog.setAccentColor(requireContext().getAccentColor())
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        datePickerDialog.show(childFragmentManager, DATE_PICKER_DIALOG_TAG)
    }

    override fun showStartTimePicker(selectedStartTime: Date) {
        // The start and end pickers share showTimePicker and differ only in their tag and their
        // presenter callback.
        showTimePicker(selectedStartTime, START_TIME_PICKER_DIALOG_TAG) { hour, minute ->
            presenter.onStartTimeSelected(hour, minute)
        }
    }

    override fun showEndTimePicker(selectedEndTime: Date) {
        showTimePicker(selectedEndTime, END_TIME_PICKER_DIALOG_TAG) { hour, minute ->
            presenter.onEndTimeSelected(hour, minute)
        }
    }

    /**
     * 24-hour picker; the seconds it reports are dropped.
     */
    private fun showTimePicker(selectedTime: Date, tag: String, callback: (hour: Int, minute: Int) -> Unit) {
        // Example: a time of 14:30 preselects hour 14 and minute 30; the final true turns on the
        // 24-hour mode.
        val calendar = Calendar.getInstance().apply { time = selectedTime }
        val timePickerDialog = TimePickerDialog.newInstance(
            { _, hourOfDay, minute, _ -> callback(hourOfDay, minute) },
            calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true
        )
        timePickerDialog.setAccentColor(requireContext().getAccentColor())
        timePickerDialog.show(childFragmentManager, tag)
    }

    /**
     * Inner class so the row click can reach the presenter field, which is only read on a click,
     * after Moxy has injected it.
     */
    inner class CallbackBranchesAdapter : ListDelegationAdapter<MutableList<Any>>() {
        init {
            // Starts with an empty list, so setData always finds items to clear and fill.
            this.items = mutableListOf()

            delegatesManager.addDelegate(
                BranchSelectionAdapterDelegate {
                    presenter.onItemClick(it)
                }
            )
        }

        /**
         * Replaces the whole list and redraws every row.
         */
        fun setData(data: List<CompanySelectionWrapper>) {
            items?.clear()
            items?.addAll(data)
            notifyDataSetChanged()
        }
    }
}
