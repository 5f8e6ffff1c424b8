/*
 * Shows a list of Request items and renders each state the presenter pushes through
 * ProfileRequestsView: full-screen progress, the pull-to-refresh spinner, an empty placeholder, a
 * load error with a retry button, and the list with an optional page-loading row at its end. Start
 * parameters travel in the arguments Bundle: newInstance writes them, the getters read them back,
 * and providePresenter passes key and company id to the presenter through a Toothpick module.
 * onCreate injects mainScreenConfig before onActivityCreated reads it to set up the navigation
 * icon. Navigation taps, swipe refresh, retry, item taps and scrolling near the end of the list
 * are forwarded to the presenter.
 */
package ru.dramenia.app.ui.profile.request

import android.graphics.PorterDuff
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_profile_requests.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.R
import ru.dramenia.app.domain.request.Request
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.isOverCome
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.presentation.profile.requests.ProfileRequestsPresenter
import ru.dramenia.app.presentation.profile.requests.ProfileRequestsStartParams
import ru.dramenia.app.presentation.profile.requests.ProfileRequestsView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.progress.ProgressAdapterDelegate
import ru.dramenia.app.ui.global.list.progress.ProgressItem
import ru.dramenia.app.ui.global.list.request.RequestAdapterDelegate
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground

import toothpick.Toothpick
import toothpick.config.Module

class ProfileRequestsFragment : BaseFragment(), ProfileRequestsView {

    companion object {
        private const val ARG_TYPE_KEY = "arg_type_key"
        private const val ARG_COMPANY_ID = "arg_company_id"
        private const val ARG_ROOT_SCREEN = "arg_root_screen"

        fun newInstance(startParams: ProfileRequestsStartParams?): ProfileRequestsFragment {
            val fragment = ProfileRequestsFragment()
            // With null startParams no arguments are set, so key and companyId read as null and
            // isRootScreen as false.
            startParams?.let {
                fragment.arguments = Bundle().apply {
                    putString(ARG_TYPE_KEY, it.typeKey)
                    // The company id is stored only when present, which is why a missing id later
                    // reads back as 0.
                    it.companyId?.let { putLong(ARG_COMPANY_ID, it) }
                    putBoolean(ARG_ROOT_SCREEN, it.isRootScreen)
                }
            }
            return fragment
        }
    }

    @Inject
    lateinit var mainScreenConfig: MainScreenConfig

    @InjectPresenter
    lateinit var presenter: ProfileRequestsPresenter

    override val layoutRes: Int = R.layout.fragment_profile_requests

    private val adapter by lazy { ProfileRequestsAdapter() }

    /**
     * These getters read the Bundle on every access and return null when the fragment has no
     * arguments.
     */
    private val key get() = arguments?.getString(ARG_TYPE_KEY)

    private val companyId get() = arguments?.getLong(ARG_COMPANY_ID)

    private val isRootScreen get() = arguments?.getBoolean(ARG_ROOT_SCREEN) ?: false

    @ProvidePresenter
    fun providePresenter(): ProfileRequestsPresenter {
        // Opens "requests_scope" as a child of the activity scope and binds InitParams there. The
        // presenter is built from that binding, and the child scope is then closed. A later call
        // therefore opens a new scope and installs fresh parameters.
        val scope = Toothpick.openScopes("main_activity_scope", "requests_scope")

        scope.installModules(object : Module() {
            init {
                bind(ProfileRequestsPresenter.InitParams::class.java).toInstance(
                    ProfileRequestsPresenter.InitParams(
                        key = key,
                        // getLong yields 0 when no company id was stored
                        companyId = companyId?.let { if (it != 0L) companyId else null }
                    )
                )
            }
        })

        val presenter = scope.getInstance(ProfileRequestsPresenter::class.java)
        Toothpick.closeScope("requests_scope")
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so mainScreenConfig is already set when the base
        // class's creation logic runs.
        Toothpick.inject(this, Toothpick.openScopes("main_activity_scope"))
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        appBar.title = requireContext().getConfigString("page_statements")

        // On a root screen the menu icon is added only when the drawer is enabled, and otherwise
        // no navigation listener is set. Any other screen gets a back arrow.
        if (isRootScreen) {
            if (mainScreenConfig.isDrawerEnabled) {
                appBar.setNavigationListener("mat/ic_menu:000000") { presenter.onMenuClick() }
            }
        } else {
            appBar.setNavigationListener("mat/ic_arrow_back:000000") {
                presenter.onBackPressed()
            }
        }

        swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            ).apply {
                ContextCompat.getDrawable(requireContext(), R.drawable.div_simple_thin)
                    ?.let { setDrawable(it) }
            }
        )

        emptyAction.background = ButtonAccentRoundBackground(
            requireContext(),
            requireContext().getAccentColor()
        )

        progressBar.indeterminateDrawable.setColorFilter(
            requireContext().getAccentColor(),
            PorterDuff.Mode.SRC_IN
        )
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showRefreshProgress(show: Boolean) {
        // The change is posted so it runs after the current layout pass. The ?. lets the posted
        // block do nothing if the view is gone by then.
        swipeRefreshLayout.post {
            swipeRefreshLayout?.isRefreshing = show
        }
    }

    override fun showEmptyProgress(show: Boolean) {
        progressLayout.visible(show)
        swipeRefreshLayout.visible(!show)
        // While the full-screen loader is toggled, the swipe spinner is always turned off.
        showRefreshProgress(false)
    }

    override fun showPageProgress(show: Boolean) {
        recyclerView.post {
            adapter.showProgress(show)
        }
    }

    override fun showEmptyView(show: Boolean) {
        emptyLayout.visible(show)
        // The empty placeholder never shows the action button. Only showEmptyError turns it on.
        emptyAction.visible(false)
        emptyText.text = requireContext().getConfigString("placeholder_globalsearch_empty_title")
    }

    override fun showEmptyError(show: Boolean, message: String?) {
        emptyLayout.visible(show)
        emptyAction.visible(show)
        // The retry button is shown with the error and reloads the list when tapped.
        emptyAction.text = requireContext().getConfigString("label_retry")
        emptyAction.setOnClickListener {
            presenter.refresh()
        }
        emptyText.text = requireContext().getConfigString("error_data_load")
    }

    override fun showRequests(show: Boolean, items: List<Request>) {
        recyclerView.visible(show)
        // setData keeps a page-progress row if one was showing.
        adapter.setData(items)
    }

    /**
     * Items are held as Any so that Request rows and ProgressItem rows share one list. Each
     * delegate picks the items it can render.
     */
    inner class ProfileRequestsAdapter : ListDelegationAdapter<MutableList<Any>>() {
        init {
            items = mutableListOf()
            delegatesManager.addDelegate(
                RequestAdapterDelegate(
                    { presenter.onItemClick(it) },
                    {})
            )
            delegatesManager.addDelegate(
                ProgressAdapterDelegate()
            )
        }

        fun setData(data: List<Request>) {
            // The progress state is recorded before clearing. Example: [r1, r2, Progress] followed
            // by setData([r1, r2, r3]) gives [r1, r2, r3, Progress].
            val isProgress = isProgress()

            items.let {
                it.clear()
                it.addAll(data)
                if (isProgress) it.add(ProgressItem())
            }
            notifyDataSetChanged()
        }

        fun showProgress(isVisible: Boolean) {
            val isProgress = isProgress()

            // The list changes only when the requested state differs from the current one, so
            // repeated showProgress(true) calls add just one row.
            if (isVisible && !isProgress) {
                items.add(ProgressItem())
            } else if (!isVisible && isProgress) {
                items.let {
                    // The last element is removed here because isProgress has just confirmed it is
                    // a ProgressItem.
                    it.remove(it.last())
                }
            }
            notifyDataSetChanged()
        }

        private fun isProgress(): Boolean {
            return if (items.isEmpty()) {
                false
            } else {
                items.last() is ProgressItem
            }
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            super.onBindViewHolder(holder, position, payloads)

            // Each bind checks position against itemCount with the value 20 through isOverCome.
            // When that check fires, the presenter is asked for the next page.
            position.isOverCome(itemCount, 20) {
                presenter.loadNextPage()
            }
        }
    }
}
