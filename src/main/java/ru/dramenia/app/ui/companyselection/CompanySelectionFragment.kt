/*
 * Shows a list of companies, branches and ads to pick from, driven by a Moxy presenter that calls
 * back through the CompanySelectionView methods. Start parameters travel in the fragment
 * arguments, and providePresenter reads them back into the presenter through a short-lived
 * Toothpick child scope. onActivityCreated sets up the app bar, pull-to-refresh, the list and
 * accent colours. After that the presenter switches between the progress, empty, error and data
 * states, and list clicks go back to it.
 */
package ru.dramenia.app.ui.companyselection

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.dramenia.app.R
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.CompanyConfig
import ru.dramenia.app.presentation.companyselection.CompanySelectionPresenter
import ru.dramenia.app.presentation.companyselection.CompanySelectionStartParams
import ru.dramenia.app.presentation.companyselection.CompanySelectionView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.ads.AdsAdapterDelegate
import ru.dramenia.app.ui.global.list.company.BranchAdapterDelegate
import ru.dramenia.app.ui.global.list.company.CompanyAdapterDelegate
import ru.dramenia.app.ui.global.list.company.CompanyHeaderAdapterDelegate
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground
import ru.dramenia.app.ui.global.widget.appbar.AppBar
import ru.dramenia.app.ui.global.widget.appbar.AppBarAction
import toothpick.Toothpick
import toothpick.config.Module

class CompanySelectionFragment : BaseFragment(), CompanySelectionView {

    companion object {
        private const val ARG_CAN_SELECT_BRANCH = "arg_can_select_branch"
        private const val ARG_STATEMENT_KEY = "arg_statement_key"
        private const val ARG_COMPANY_CATEGORY_ID = "arg_company_category_id"
        private const val ARG_COMPANY_CATEGORY_NAME = "arg_company_category_name"

        /**
         * Category id and name are stored only when present, so their getters later see the Bundle
         * defaults: 0 for the id and null for the name.
         */
        fun newInstance(startParams: CompanySelectionStartParams) = CompanySelectionFragment().apply {
            arguments = bundleOf(
                    ARG_CAN_SELECT_BRANCH to startParams.canSelectBranch,
                    ARG_STATEMENT_KEY to startParams.statementKey
            ).apply {
                if (startParams.categoryId != null) {
                    putLong(ARG_COMPANY_CATEGORY_ID, startParams.categoryId)
                }
                if (startParams.categoryName != null) {
                    putString(ARG_COMPANY_CATEGORY_NAME, startParams.categoryName)
                }
            }
        }
    }

    override val layoutRes = R.layout.fragment_company_selection

    @Inject lateinit var companyConfig: CompanyConfig

    @InjectPresenter lateinit var presenter: CompanySelectionPresenter

    @ProvidePresenter
    fun providePresenter(): CompanySelectionPresenter {
        // Opens company_selection_scope as a child of main_activity_scope, so the presenter gets
        // the activity-level bindings plus the InitParams bound below.
        val scope = Toothpick.openScopes("main_activity_scope", "company_selection_scope")
        scope.installModules(object : Module(){
            init {
                // a category id of 0 is passed on as no category
                val params = CompanySelectionPresenter.InitParams(
                        canSelectBranch,
                        statementKey,
                        categoryId?.takeIf { it != 0L }
                )

                bind(CompanySelectionPresenter.InitParams::class.java).toInstance(params)
            }
        })
        val presenter = scope.getInstance(CompanySelectionPresenter::class.java)
        // Closing the child scope right after the presenter is built means a later call opens a
        // fresh scope with new InitParams instead of reusing these.
        Toothpick.closeScope("company_selection_scope")
        return presenter
    }

    private val canSelectBranch
        get() = arguments?.getBoolean(ARG_CAN_SELECT_BRANCH, false) ?: false

    private val statementKey
        get() = arguments?.getString(ARG_STATEMENT_KEY)

    /**
     * getLong returns 0 when the key is absent, so a fragment created without a category reads 0
     * here, not null.
     */
    private val categoryId
        get() = arguments?.getLong(ARG_COMPANY_CATEGORY_ID)

    private val categoryName
        get() = arguments?.getString(ARG_COMPANY_CATEGORY_NAME)

    /**
     * Lazy because the adapter's delegates read companyConfig, which is only set by the injection
     * in onCreate.
     */
    private val adapter by lazy { CompanySelectionAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects companyConfig from the activity scope before super.onCreate, ahead of any access
        // to the lazy adapter.
        Toothpick.inject(this, Toothpick.openScopes("main_activity_scope"))
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        with(requireView()) {

            val appBar = findViewById<AppBar>(R.id.appBar)
            // A null or empty category name falls back to the configured generic page title.
            if (categoryName.isNullOrEmpty()) {
                appBar.setTitle(requireContext().getConfigString("page_company_select"))
            } else {
                appBar.setTitle(categoryName)
            }

            appBar.setNavigationListener("mat/ic_arrow_back:000000") {
                presenter.onBackPressed()
            }

            // With no category stored, getLong yields 0 and the search action is left out.
            if (categoryId != 0L) {
                appBar.addAction(AppBarAction("mat/ic_search:000000")) {
                    presenter.onSearchClick()
                }
            }

            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                    .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
                        override fun onRefresh() {
                            presenter.refresh()
                        }
                    })

            findViewById<RecyclerView>(R.id.recyclerView).run {
                layoutManager = LinearLayoutManager(context)
                adapter = this@CompanySelectionFragment.adapter
                val div = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                // Uses the thin divider drawable when it resolves; otherwise the decoration keeps
                // its default divider.
                ContextCompat.getDrawable(context, R.drawable.div_simple_thin)?.let { div.setDrawable(it) }
                addItemDecoration(div)
            }

            findViewById<Button>(R.id.emptyAction).apply {
                background = ButtonAccentRoundBackground(requireContext(), requireContext().getAccentColor())
            }

            findViewById<ProgressBar>(R.id.progressBar).apply {
                indeterminateDrawable.setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN)
            }
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showRefreshProgress(show: Boolean) {
        // The change is posted to the layout's message queue, and the view is looked up again
        // inside the callback because the fragment's view may be gone by the time it runs.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).post {
            (view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout))?.isRefreshing = show
        }
    }

    override fun showPageProgress(show: Boolean) {

    }

    /**
     * Swaps the full-screen progress layout with the list container and also stops any
     * pull-to-refresh spinner, so only one loading indicator shows.
     */
    override fun showEmptyProgress(show: Boolean) {
        requireView().findViewById<View>(R.id.progressLayout).visible(show)
        (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)).visible(!show)


        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).post {
            (view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout))?.isRefreshing = false
        }
    }

    override fun showEmptyView(show: Boolean) {
        // The plain empty state hides the action button; only showEmptyError shows it, as a retry.
        requireView().findViewById<View>(R.id.emptyLayout).visible(show)

        requireView().findViewById<Button>(R.id.emptyAction).visible(false)

        requireView().findViewById<TextView>(R.id.emptyText).text = requireContext().getConfigString("placeholder_globalsearch_empty_title")
    }

    override fun showEmptyError(show: Boolean, message: String?) {
        requireView().findViewById<View>(R.id.emptyLayout).visible(show)

        requireView().findViewById<Button>(R.id.emptyAction).visible(true)

        requireView().findViewById<Button>(R.id.emptyAction).text = requireContext().getConfigString("label_retry")
        // Retry runs the same presenter.refresh as a pull-to-refresh.
        requireView().findViewById<Button>(R.id.emptyAction).setOnClickListener { presenter.refresh() }

        requireView().findViewById<TextView>(R.id.emptyText).text = requireContext().getConfigString("error_data_load")
    }

    override fun showData(show: Boolean, data: List<Any>) {
        (requireView().findViewById<RecyclerView>(R.id.recyclerView)).visible(show)

        // The adapter is refilled even when show is false, so the data is already in place when
        // the list is shown again.
        adapter.setData(data)
    }

    /**
     * Each item in the shared list is drawn by the first registered delegate that accepts it, and
     * every click or ad request goes back to the presenter.
     */
    inner class CompanySelectionAdapter : ListDelegationAdapter<MutableList<Any>>() {

        /**
         * Ad rows use the native block id from config and ask the presenter to load their ads.
         */
        private val adsAdapterDelegate = AdsAdapterDelegate(companyConfig.blockIdCompanyListNative) {
            presenter.getNativeAds(it)
        }
        private val companyHeaderAdapterDelegate = CompanyHeaderAdapterDelegate {
            presenter.onItemClick(it)
        }

        init {
            // The list starts empty and stays one instance; setData refills it rather than
            // replacing it.
            items = mutableListOf()
            delegatesManager.addDelegate(adsAdapterDelegate)
            delegatesManager.addDelegate(companyHeaderAdapterDelegate)
            // The company delegate gets the subscription flag from config and three callbacks:
            // item, notification and subscription clicks.
            delegatesManager.addDelegate(CompanyAdapterDelegate(companyConfig.subscriptionEnabled, {
                presenter.onItemClick(it)
            }, {
                presenter.onNotificationClick(it)
            }, {
                presenter.onSubscriptionClick(it)
            }))
            delegatesManager.addDelegate(BranchAdapterDelegate {
                presenter.onItemClick(it)
            })
        }

        fun setData(data: List<Any>) {
            // Clears and refills in place, then notifyDataSetChanged rebinds every row since no
            // per-item diff is computed.
            items.run {
                clear()
                addAll(data)
            }
            notifyDataSetChanged()
        }
    }

}
