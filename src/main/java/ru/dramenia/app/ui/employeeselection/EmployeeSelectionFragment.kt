/*
 * Shows the employees who can perform one service in a company, and lets the user pick one or skip
 * the choice. Moxy gets the presenter from providePresenter, which reads the company and service
 * ids that newInstance put into the arguments. onActivityCreated connects the texts, list, refresh
 * gesture and buttons to presenter calls. From then on the presenter drives the screen through the
 * show* view methods, which switch between progress, empty, error and list states. The inner
 * adapter holds the rows and passes item and avatar clicks back to the presenter.
 */
package ru.dramenia.app.ui.employeeselection

import android.graphics.PorterDuff
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import kotlinx.android.synthetic.main.fragment_employee_selection.view.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.R
import ru.dramenia.app.domain.catalog.Service
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.loadImage
import ru.dramenia.app.extension.toPriceString
import ru.dramenia.app.extension.visible
import ru.dramenia.app.presentation.employeeselection.EmployeeSelectionPresenter
import ru.dramenia.app.presentation.employeeselection.EmployeeSelectionStartParams
import ru.dramenia.app.presentation.employeeselection.EmployeeSelectionView
import ru.dramenia.app.presentation.employeeselection.EmployeeSelectionWrapper
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.IconLoader
import ru.dramenia.app.ui.global.list.catalog.EmployeeSelectionAdapterDelegate
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground
import ru.dramenia.app.ui.global.widget.appbar.AppBar

import toothpick.Toothpick
import toothpick.config.Module

class EmployeeSelectionFragment :
        BaseFragment(),
        EmployeeSelectionView {

    override val layoutRes = R.layout.fragment_employee_selection

    @InjectPresenter
    lateinit var presenter: EmployeeSelectionPresenter

    private val adapter: EmployeeSelectionAdapter by lazy { EmployeeSelectionAdapter() }

    /**
     * Falls back to 0 only when arguments is null; Bundle.getLong also returns 0 for a missing
     * key, so a fragment not built through newInstance ends up with id 0.
     */
    private val companyId: Long
        get() = arguments?.getLong(ARG_COMPANY_ID) ?: 0L
    private val serviceId: Long
        get() = arguments?.getLong(ARG_SERVICE_ID) ?: 0L

    /**
     * Opens the employee scope as a child of the activity scope and installs a module that binds
     * InitParams to the two ids, so the presenter is built with them. The child scope is closed
     * right after getInstance returns, so nothing else can reuse it. Arguments must already be set
     * when this runs, because companyId and serviceId read them.
     */
    @ProvidePresenter
    fun providePresenter(): EmployeeSelectionPresenter = Toothpick
            .openScopes("main_activity_scope", "employee_selection_scope")
            .apply {
                installModules(object : Module() {
                    init {
                        bind(EmployeeSelectionPresenter.InitParams::class.java)
                                .toInstance(EmployeeSelectionPresenter.InitParams(companyId, serviceId))
                    }
                })
            }
            .getInstance(EmployeeSelectionPresenter::class.java)
            .also { Toothpick.closeScope("employee_selection_scope") }

    /**
     * All view wiring happens here, once the layout exists; every view!! throws if the fragment
     * has no view at that point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Localization
        view!!.appointmentEmployeeSelectionContinue.text = requireContext().getConfigString("button_master_skip_change")
        view!!.chooseMaster.text = requireContext().getConfigString("label_choose_master")
        view!!.appBar.setTitle(requireContext().getConfigString("page_select_master"))

        // Toolbar
        view!!.appBar.setNavigationListener("mat/ic_arrow_back:000000") {
            presenter.onBackPressed()
        }

        // Employees
        view!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        view!!.recyclerView.adapter = adapter
        view!!.recyclerView.setHasFixedSize(true)
        // The thin divider drawable replaces the default one only when the resource resolves; if
        // it does not, the default divider stays.
        view!!.recyclerView.addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL
                ).apply {
                    ContextCompat.getDrawable(requireContext(), R.drawable.div_simple_thin)?.let {
                        setDrawable(it)
                    }
                }
        )
        view!!.swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }
        // Continue button
        view!!.appointmentEmployeeSelectionContinue.setOnClickListener {
            presenter.onContinueClick()
        }

        view!!.appointmentEmployeeSelectionContinue.setBackgroundColor(requireContext().getAccentColor())

        // Empty action and progress
        view!!.emptyAction.background = ButtonAccentRoundBackground(
                requireContext(),
                requireContext().getAccentColor()
        )
        view!!.progressBar.indeterminateDrawable.setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Only the hide case does anything. A true value is ignored, so the spinner appears only from
     * the user's own swipe. Clearing it is posted to the view's message queue instead of being set
     * right away.
     */
    override fun showRefreshProgress(show: Boolean) {
        if (!show) {
            view!!.swipeRefreshLayout.post {
                // The safe calls cover the posted block running after the view is gone.
                view?.swipeRefreshLayout?.isRefreshing = show
            }
        }
    }

    /**
     * Swaps the full-screen progress with the list container. The swipe spinner is cleared every
     * time, whichever way show goes.
     */
    override fun showEmptyProgress(show: Boolean) {
        view!!.progressLayout.visible(show)
        view!!.swipeRefreshLayout.visible(!show)

        view!!.swipeRefreshLayout.post {
            view?.swipeRefreshLayout?.isRefreshing = false
        }
    }

    /**
     * This state never shows the action button, and it sets the empty text even when it is hiding
     * the layout.
     */
    override fun showEmptyView(show: Boolean) {
        view!!.emptyLayout.visible(show)

        view!!.emptyAction.visible(false)
        view!!.emptyText.text = requireContext().getConfigString("placeholder_globalsearch_empty_title")
    }

    /**
     * The retry button reuses emptyAction; its listener is set again on every call and asks for
     * the same refresh as a swipe.
     */
    override fun showEmptyError(show: Boolean) {
        view!!.emptyLayout.visible(show)

        view!!.emptyAction.visible(show)
        view!!.emptyAction.text = requireContext().getConfigString("label_retry")
        view!!.emptyAction.setOnClickListener {
            presenter.refresh()
        }

        view!!.emptyText.text = requireContext().getConfigString("error_data_load")
    }

    /**
     * The service header changes only when service is non-null, so a null leaves the previous
     * name, price and logo on screen. The list data is replaced even when show is false.
     */
    override fun showEmployees(
            show: Boolean,
            employees: List<EmployeeSelectionWrapper>,
            service: Service?) {

        view!!.recyclerView.visible(show)

        service?.let {
            view!!.serviceName.text = it.name
            view!!.servicePrice.text = it.cost.toPriceString()
            IconLoader.loadBitmapResource(requireContext(), "placeholder_camera") { placeholder ->
                // The icon may arrive after the user has left the screen.
                view?.serviceLogo?.loadImage(
                        it.logotype,
                        placeholder = placeholder)
            }
        }

        adapter.setData(employees)
    }

    /**
     * The unselected label is the same skip/change text that onActivityCreated sets as the
     * starting label.
     */
    override fun showSelectionState(isEmployeeSelected: Boolean) {
        if (isEmployeeSelected) {
            view!!.appointmentEmployeeSelectionContinue.text = requireContext().getConfigString("button_next")
        } else {
            view!!.appointmentEmployeeSelectionContinue.text = requireContext().getConfigString("button_master_skip_change")
        }
    }

    /**
     * Items are typed Any; the single delegate decides which entries it can render.
     */
    private inner class EmployeeSelectionAdapter : ListDelegationAdapter<MutableList<Any>>() {

        init {
            items = mutableListOf()

            delegatesManager.addDelegate(EmployeeSelectionAdapterDelegate(
                    onItemClick = { presenter.onItemClick(it) },
                    onAvatarClick = { presenter.onEmployeeAvatarClick(it) }))
        }

        /**
         * Clears and refills the same list, then redraws everything without diffing, so every
         * visible row is bound again.
         */
        fun setData(data: List<Any>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }
    }

    /**
     * newInstance is the only place the argument keys get written, and they are private to this
     * class.
     */
    companion object {
        private const val ARG_COMPANY_ID = "arg_company_id"
        private const val ARG_SERVICE_ID = "arg_service_id"

        fun newInstance(startParams: EmployeeSelectionStartParams) =
                EmployeeSelectionFragment().apply {
                    arguments = Bundle().apply {
                        putLong(ARG_COMPANY_ID, startParams.companyId)
                        putLong(ARG_SERVICE_ID, startParams.serviceId)
                    }
                }
    }
}
