/*
 * Shows a refreshable, paged list of rows (company headers, branches with distance, native ads,
 * and a trailing progress row) and passes every user action to BranchesListPresenter. Config
 * fields are injected in onCreate. The app bar, refresh listener and RecyclerView are then set up
 * in onActivityCreated, and after that the fragment only reacts to the view callbacks the
 * presenter makes. Data from showData goes into the inner adapter, which keeps a progress row
 * pinned to the end across reloads. Binding the last row asks the presenter for the next page, so
 * scrolling drives paging.
 */
package ru.dramenia.app.ui.company.list.branches

import android.graphics.PorterDuff
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_companies_list.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.R
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.CompanyConfig
import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.presentation.company.CompanyHeaderWrapper
import ru.dramenia.app.presentation.company.CompanyWrapper
import ru.dramenia.app.presentation.company.list.CompaniesListStartParams
import ru.dramenia.app.presentation.company.list.branches.BranchesListPresenter
import ru.dramenia.app.presentation.company.list.branches.BranchesListView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.ads.AdsAdapterDelegate
import ru.dramenia.app.ui.global.list.company.BranchWithDistanceAdapterDelegate
import ru.dramenia.app.ui.global.list.company.CompanyHeaderAdapterDelegate
import ru.dramenia.app.ui.global.list.progress.ProgressAdapterDelegate
import ru.dramenia.app.ui.global.list.progress.ProgressItem
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground
import ru.dramenia.app.ui.global.widget.appbar.AppBarAction

import toothpick.Toothpick

class BranchesListFragment : BaseFragment(), BranchesListView {

    companion object {
        /**
         * Argument key for whether the list is the root of its navigation stack; it decides
         * between a drawer-menu icon and a back arrow.
         */
        private const val ARG_ROOT_SCREEN = "arg_root_screen"

        /**
         * Only isRootScreen from the start params is written into arguments, so only that value is
         * available to the fragment later.
         */
        fun newInstance(startParams: CompaniesListStartParams): BranchesListFragment {
            return BranchesListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_ROOT_SCREEN, startParams.isRootScreen)
                }
            }
        }
    }

    @Inject
    lateinit var companyConfig: CompanyConfig
    @Inject
    lateinit var mainScreenConfig: MainScreenConfig
    @Inject
    lateinit var globalConfig: GlobalConfig

    @InjectPresenter
    lateinit var presenter: BranchesListPresenter

    /**
     * Read from arguments on every access; false when arguments are missing.
     */
    private val isRootScreen: Boolean
        get() = arguments?.getBoolean(ARG_ROOT_SCREEN) ?: false

    override val layoutRes = R.layout.fragment_companies_list

    /**
     * Lazy, so the adapter is built only on first use in onActivityCreated; its delegates read the
     * injected configs and the presenter, which are set by then.
     */
    private val adapter by lazy { BranchesListAdapter() }

    /**
     * Moxy calls this to create the presenter, taking it from the same Toothpick scope that
     * onCreate injects fields from.
     */
    @ProvidePresenter
    fun providePresenter(): BranchesListPresenter = Toothpick.openScopes("main_activity_scope")
        .getInstance(BranchesListPresenter::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are injected before super.onCreate, so they are set ahead of anything the base
        // class does there.
        Toothpick.inject(this, Toothpick.openScope("main_activity_scope"))
        super.onCreate(savedInstanceState)
    }

    override fun onBackPressed() = presenter.onBackPressed()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // On the root screen a menu icon appears only if the drawer is enabled, otherwise there is
        // no navigation icon; a non-root screen always gets a back arrow.
        if (isRootScreen) {
            if (mainScreenConfig.isDrawerEnabled) {
                appBar.setNavigationListener("mat/ic_menu:000000") { presenter.onMenuClick() }
            }
        } else {
            appBar.setNavigationListener("mat/ic_arrow_back:000000") { presenter.onBackPressed() }
        }
        appBar.setTitle(requireContext().getConfigString("tab_company_list"))
        // search
        if (companyConfig.globalSearchAvailable) {
            appBar.addAction(AppBarAction("mat/ic_search:000000")) { presenter.onSearchClick() }
        }
        // map
        if (companyConfig.mapEnabled) {
            appBar.addAction(AppBarAction("mat/ic_location_on:FFFFFF")) { presenter.onMapClick() }
        }

        swipeRefreshLayout.setOnRefreshListener {
            presenter.refresh()
        }
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // If the drawable can't be loaded, the decoration keeps its default divider.
        ContextCompat.getDrawable(requireContext(), R.drawable.div_simple_thin)?.let {
            decoration.setDrawable(it)
        }
        recyclerView.addItemDecoration(decoration)
        // When the plus button is shown, the bottom padding is replaced by its offset so the last
        // rows can scroll out from under it.
        if (mainScreenConfig.isPlusButtonEnabled) {
            recyclerView.setPadding(
                recyclerView.paddingLeft,
                recyclerView.paddingTop,
                recyclerView.paddingRight,
                recyclerView.resources.getDimension(R.dimen.bottom_navigation_button_vertical_offset).toInt()
            )
        }

        emptyAction.background = ButtonAccentRoundBackground(requireContext(), requireContext().getAccentColor())
        progressBar.indeterminateDrawable.setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN)
    }

    override fun showRefreshProgress(show: Boolean) {
        // Posted to run after pending layout; the ?. skips the update if the view is gone by the
        // time the runnable runs.
        swipeRefreshLayout.post { swipeRefreshLayout?.isRefreshing = show }
    }

    /**
     * Full-screen progress hides the swipe container and stops any pull-to-refresh spinner, so
     * only one indicator shows.
     */
    override fun showEmptyProgress(show: Boolean) {
        progressLayout.visible(show)
        swipeRefreshLayout.visible(!show)
        swipeRefreshLayout.post { swipeRefreshLayout?.isRefreshing = false }
    }

    override fun showPageProgress(show: Boolean) {
        // Posted because RecyclerView rejects item changes during a layout or bind pass, and this
        // can be reached from loadNextPage inside onBindViewHolder.
        recyclerView.post { adapter.showProgress(show) }
    }

    override fun showEmptyView(show: Boolean) {
        emptyLayout.visible(show)
        emptyAction.visible(false)
        emptyImage.setImageResource(R.drawable.ic_companies_list_placeholder)
        emptyText.text = requireContext().getConfigString("placeholder_globalsearch_empty_title")
    }

    override fun showEmptyError(show: Boolean, message: String?) {
        emptyLayout.visible(show)
        emptyAction.visible(false)
        emptyAction.setOnClickListener { presenter.refresh() }
        emptyImage.setImageResource(R.drawable.ic_companies_list_placeholder)
        emptyText.text = requireContext().getConfigString("error_data_load")
    }

    /**
     * The data is replaced even when show is false, so the list holds the latest items when it is
     * shown again.
     */
    override fun showData(show: Boolean, data: List<Any>) {
        recyclerView.visible(show)
        adapter.setData(data)
    }

    /* permissions */

    override fun requestPermission() {
        grantPermissionWithPermissionCheck()
    }

    /**
     * Passes the result on to the two-argument onRequestPermissionsResult overload.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Called once the permission is granted, letting the presenter continue.
     */
    fun grantPermission() {
        presenter.onPermissionGranted()
    }

    /* adapter */

    private inner class BranchesListAdapter : ListDelegationAdapter<MutableList<Any>>() {

        /**
         * Header and branch rows report clicks to the same presenter handler.
         */
        private val companyAdapterDelegate = CompanyHeaderAdapterDelegate { presenter.onItemClick(it) }
        /**
         * Distance is hidden when the config param is absent (null).
         */
        private val branchAdapterDelegate = BranchWithDistanceAdapterDelegate(
            globalConfig.getBooleanParam("mobileAppConfig_showDistanceToBranch") ?: false,
            { presenter.onItemClick(it) }
        )
        private val adsAdapterDelegate = AdsAdapterDelegate(companyConfig.blockIdCompanyListNative, { presenter.getNativeAds(it) })

        /**
         * Delegates are checked in the order they are added, so the ads delegate gets the first
         * chance to claim each item.
         */
        init {
            // The list is created before anything calls clear, add or remove on it.
            items = arrayListOf()
            delegatesManager.addDelegate(adsAdapterDelegate)
            delegatesManager.addDelegate(companyAdapterDelegate)
            delegatesManager.addDelegate(branchAdapterDelegate)
            delegatesManager.addDelegate(ProgressAdapterDelegate())
        }

        /**
         * A progress row at the end is kept across reloads: with [a, b, P], setData([c]) gives [c,
         * P].
         */
        fun setData(companies: List<Any>) {
            val isProgress = isProgress()
            items.clear()
            items.addAll(companies)
            if (isProgress) items.add(ProgressItem())
            notifyDataSetChanged()
        }

        /**
         * Only the tail changes, and only when the state differs, so repeated calls don't stack
         * rows: [a] with true gives [a, P], and with true again it stays [a, P].
         */
        fun showProgress(isVisible: Boolean) {
            val isProgress = isProgress()
            if (isVisible && !isProgress) {
                items.add(ProgressItem())
            } else if (!isVisible && isProgress) {
                items.remove(items.last())
            }
            notifyDataSetChanged()
        }

        /**
         * Only a ProgressItem in the last position counts; an empty list has no progress row.
         */
        private fun isProgress() = items.isNotEmpty() && items.last() is ProgressItem

        /**
         * Company headers use the company id, and every other row returns 0.
         */
        override fun getItemId(position: Int): Long {
            return when (val item = items[position]) {
                is CompanyWrapper -> item.company.id
                else -> 0
            }
        }

        /**
         * Binding the last position, including a trailing progress row, calls loadNextPage: with
         * [a, b, P] it fires when P at position 2 is bound. Every rebind of that row calls it
         * again.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
            super.onBindViewHolder(holder, position, payloads)
            // request the next page once the last row is bound
            if (position == items.size - 1) {
                presenter.loadNextPage()
            }
        }
    }
}
