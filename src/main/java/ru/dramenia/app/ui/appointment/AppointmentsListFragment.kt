/*
 * Shows the user's appointments as a paged, pull-to-refresh list and implements AppointmentsView
 * for an AppointmentsPresenter supplied through Moxy. providePresenter builds that presenter from
 * a Toothpick scope seeded with the optional company id taken from the fragment arguments. The
 * presenter drives the screen through the show* callbacks. The list adapter keeps at most one
 * trailing ProgressItem and asks the presenter for the next page while rows are bound. Swipe,
 * back, retry and every onResume all call back into the presenter.
 */
package ru.dramenia.app.ui.appointment

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.Pages
import ru.dramenia.app.R
import ru.dramenia.app.domain.appointment.Appointment
import ru.dramenia.app.domain.review.ReviewObject
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.isOverCome
import ru.dramenia.app.extension.visible
import ru.dramenia.app.presentation.appointment.AppointmentsPresenter
import ru.dramenia.app.presentation.appointment.AppointmentsStartParams
import ru.dramenia.app.presentation.appointment.AppointmentsView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.appointment.AppointmentAdapterDelegate
import ru.dramenia.app.ui.global.list.progress.ProgressAdapterDelegate
import ru.dramenia.app.ui.global.list.progress.ProgressItem
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground
import ru.dramenia.app.ui.global.widget.appbar.AppBar

import toothpick.Toothpick
import toothpick.config.Module

class AppointmentsListFragment : BaseFragment(), AppointmentsView {

	//region Base
	override val layoutRes: Int = R.layout.fragment_appointments

	/**
	 * Bundle.getLong returns 0 when the key is absent, so a fragment created without a company id
	 * yields 0 here, not null, while null arguments yield null.
	 */
	private val companyId: Long?
		get() = arguments?.getLong(ARG_COMPANY_ID)

	@ProvidePresenter
	fun providePresenter(): AppointmentsPresenter {
		val scope =
			Toothpick.openScopes("main_activity_scope", "appointments_list_scope")
		scope.installModules(object : Module() {
			init {
				// Maps 0 to null, so an absent id (for example arguments with no ARG_COMPANY_ID)
				// reaches the presenter as InitParams(null).
				bind(AppointmentsPresenter.InitParams::class.java).toInstance(
					AppointmentsPresenter.InitParams(
						if(companyId == 0L) null else companyId
					)
				)
			}
		})
		val presenter =
			scope.getInstance(AppointmentsPresenter::class.java)
		// Only the child scope is closed once the presenter exists; main_activity_scope stays open
		// for onCreate's injection.
		Toothpick.closeScope("appointments_list_scope")
		return presenter
	}

	@InjectPresenter
	lateinit var presenter: AppointmentsPresenter

	override fun onCreate(savedInstanceState: Bundle?) {
		// Injection runs before super.onCreate, so injected members are set before the base
		// class's onCreate runs.
		Toothpick.inject(this, Toothpick.openScopes("main_activity_scope"))
		super.onCreate(savedInstanceState)
	}
	//endregion

	//region Lifecycle
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		requireView().findViewById<AppBar>(R.id.appBar)
			.setTitle(requireContext().getConfigString("label_my_notes"))

		requireView().findViewById<AppBar>(R.id.appBar)
			.setNavigationListener("mat/ic_arrow_back:000000") {
				presenter.onBackPressed()
			}

		requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
			.setOnRefreshListener { presenter.refresh() }

		with(requireView().findViewById<RecyclerView>(R.id.recyclerView)) {
			layoutManager = LinearLayoutManager(requireContext())
			// The qualified name is needed because inside with(RecyclerView) a bare `adapter`
			// would be the RecyclerView's own property.
			adapter = this@AppointmentsListFragment.adapter
			val dividerDecoration =
				DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
			ContextCompat.getDrawable(
				requireContext(),
				R.drawable.div_simple
			)?.let { dividerDecoration.setDrawable(it) }
			addItemDecoration(dividerDecoration)
		}

		requireView().findViewById<Button>(R.id.emptyAction)
			.background = ButtonAccentRoundBackground(
			requireContext(),
			requireContext().getAccentColor()
		)
		requireView().findViewById<ProgressBar>(R.id.progressBar)
			.indeterminateDrawable
			.setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN)
	}

	override fun onBackPressed() {
		presenter.onBackPressed()
	}

	override fun onResume() {
		// Reloads on every resume, including the first one after creation, so returning from
		// another screen shows fresh data.
		presenter.refresh()
		super.onResume()
	}
	//endregion

	//region View
	override fun showRefreshProgress(show: Boolean) {
		// Posting defers the change to the view's queue; the view is looked up again with view?
		// because the fragment's view may be gone when the runnable runs.
		requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).post {
			view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
				?.isRefreshing = show
		}
	}

	/**
	 * Swaps the full-screen progress layout with the list container and cancels any swipe
	 * indicator, so both spinners never show together.
	 */
	override fun showEmptyProgress(show: Boolean) {
		requireView().findViewById<View>(R.id.progressLayout).visible(show)
		requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).visible(!show)

		requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).post {
			view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
				?.isRefreshing = false
		}
	}

	override fun showPageProgress(show: Boolean) {
		requireView().findViewById<RecyclerView>(R.id.recyclerView).post {
			adapter.showProgress(show)
		}
	}

	override fun showEmptyView(show: Boolean) {
		requireView().findViewById<View>(R.id.emptyLayout).visible(show)
		// The plain empty state has no action; showEmptyError is the only place that shows this
		// button and wires it to refresh.
		requireView().findViewById<Button>(R.id.emptyAction).visible(false)
		requireView().findViewById<TextView>(R.id.emptyText)
			.text = requireContext().getConfigString("placeholder_globalsearch_empty_title")
	}

	override fun showEmptyError(show: Boolean, message: String?) {
		requireView().findViewById<View>(R.id.emptyLayout).visible(show)
		requireView().findViewById<Button>(R.id.emptyAction).visible(true)
		requireView().findViewById<Button>(R.id.emptyAction)
			.text = requireContext().getConfigString("label_retry")
		requireView().findViewById<Button>(R.id.emptyAction).setOnClickListener {
			presenter.refresh()
		}
		requireView().findViewById<TextView>(R.id.emptyText)
			.text = requireContext().getConfigString("error_data_load")
	}

	override fun showAppointments(show: Boolean, appointments: List<Appointment>) {
		requireView().findViewById<RecyclerView>(R.id.recyclerView).visible(show)
		adapter.setData(appointments)
	}

	/**
	 * One adapter per fragment instance, created on first access and reused if the view is
	 * rebuilt, so items survive view recreation.
	 */
	private val adapter: AppointmentsListAdapter by lazy {
		AppointmentsListAdapter()
	}

	private inner class AppointmentsListAdapter
		: ListDelegationAdapter<MutableList<Any>>() {
		init {
			items = mutableListOf()

			delegatesManager.addDelegate(
				AppointmentAdapterDelegate(
					cancelClickItemListener = { appointmentId: Long ->
						presenter.onCancelClick(
							appointmentId
						)
					},
					reviewClickItemListener = { ro: ReviewObject ->
						presenter.onAppointmentReviewClick(
							ro
						)
					}
				)
			)
			delegatesManager.addDelegate(ProgressAdapterDelegate())
		}

		// Keeps a trailing progress row across replacement: items [a, b, Progress] with
		// setData([c]) become [c, Progress].
		fun setData(events: List<Appointment>) {
			val progress = isProgress()

			items.clear()
			items.addAll(events)

			if (progress) {
				items.add(ProgressItem())
			}

			notifyDataSetChanged()
		}

		// Repeated calls are harmless: true adds a ProgressItem only when none ends the list, and
		// false removes only a trailing one, so [a, Progress] with true stays unchanged.
		fun showProgress(isVisible: Boolean) {
			val progress = isProgress()

			if (isVisible && !progress) {
				items.add(ProgressItem())
			} else if (!isVisible && progress) {
				items.remove(items.last())
			}

			notifyDataSetChanged()
		}

		// False on an empty list, so last() is never called on empty items.
		private fun isProgress() = items.isEmpty().not() && items.last() is ProgressItem

		override fun onBindViewHolder(
			holder: RecyclerView.ViewHolder,
			position: Int,
			payloads: MutableList<Any>
		) {
			super.onBindViewHolder(holder, position, payloads)
			// Each bind passes the position, the current item count and the page size to
			// isOverCome, whose lambda asks the presenter for the next page.
			position.isOverCome(itemCount, Pages.Appointments.APPOINTMENT_PAGE_SIZE) {
				presenter.loadNextPage()
			}
		}
	}
	//endregion

	companion object {
		private const val ARG_COMPANY_ID = "arg_company_id"

		/**
		 * Arguments are set only for non-null startParams, and the id is stored only when
		 * non-null; either way a missing id reads back as 0 and becomes null in providePresenter.
		 */
		fun newInstance(startParams: AppointmentsStartParams?): AppointmentsListFragment {
			val fragment = AppointmentsListFragment()

			startParams?.let { sp ->
				fragment.arguments = Bundle().apply {
					sp.companyId?.let { cid -> putLong(ARG_COMPANY_ID, cid) }
				}
			}

			return fragment
		}
	}
}
