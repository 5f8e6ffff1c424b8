/*
 * Shows a searchable, paged list of companies and hands every user action to a presenter, which
 * drives the screen back through the CompanySearchView callbacks. The start arguments (category id
 * and root-screen flag) live in the fragment's Bundle. The presenter is built in a short-lived
 * Toothpick child scope that receives the category as InitParams, with 0 meaning no category. The
 * inner adapter mixes ad, company and trailing progress rows, and binding a row near the end of
 * the list asks the presenter for the next page.
 */
package ru.dramenia.app.ui.company.features.search

import android.graphics.PorterDuff
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.android.material.textfield.TextInputEditText
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_companies_search.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.Pages
import ru.dramenia.app.R
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.hideKeyboardOnUserScroll
import ru.dramenia.app.extension.isOverCome
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.CompanyConfig
import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.presentation.company.features.search.CompanySearchPresenter
import ru.dramenia.app.presentation.company.features.search.CompanySearchView
import ru.dramenia.app.presentation.search.SearchInitParams
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.ads.AdsAdapterDelegate
import ru.dramenia.app.ui.global.list.company.CompanySearchAdapterDelegate
import ru.dramenia.app.ui.global.list.progress.ProgressAdapterDelegate
import ru.dramenia.app.ui.global.list.progress.ProgressItem
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground

import toothpick.Toothpick
import toothpick.config.Module

class CompanySearchFragment : BaseFragment(), CompanySearchView {

    companion object {

        const val ARG_CATEGORY_ID = "arg_category_id"
        private const val ARG_ROOT_SCREEN = "arg_root_screen"

        /**
         * A null categoryId is stored as 0, and the categoryId getter and providePresenter turn 0
         * back into null, so 0 and null mean the same thing here.
         */
        fun newInstance(startParams: SearchInitParams): CompanySearchFragment {
            val fragment = CompanySearchFragment()
            val args = Bundle().apply {
                putLong(ARG_CATEGORY_ID, startParams.categoryId ?: 0)
                putBoolean(ARG_ROOT_SCREEN, startParams.isRootScreen)
            }
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var companyConfig: CompanyConfig

    @Inject
    lateinit var globalConfig: GlobalConfig

    @Inject
    lateinit var mainScreenConfig: MainScreenConfig

    @InjectPresenter
    lateinit var presenter: CompanySearchPresenter

    override val layoutRes: Int = R.layout.fragment_companies_search

    private val adapter: CompanySearchAdapter by lazy {
        CompanySearchAdapter()
    }

    /**
     * Falls back to 0 when no arguments are set, which providePresenter reads as no category.
     */
    private val categoryId: Long get() = arguments?.getLong(ARG_CATEGORY_ID) ?: 0

    private val isRootScreen: Boolean get() = arguments?.getBoolean(ARG_ROOT_SCREEN) ?: false

    @ProvidePresenter
    fun providePresenter(): CompanySearchPresenter {
        // The child scope lives only long enough to bind InitParams and resolve the presenter,
        // then it is closed; the returned presenter instance is held by the caller.
        val scope = Toothpick.openScopes("main_activity_scope", "company_search_scope")
        scope.installModules(
            object : Module() {
                init {
                    bind(CompanySearchPresenter.InitParams::class.java).toInstance(
                        CompanySearchPresenter.InitParams(
                            if (categoryId == 0L) null else categoryId
                        )
                    )
                }
            })
        val presenter = scope.getInstance(CompanySearchPresenter::class.java)
        Toothpick.closeScope("company_search_scope")

        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Field injection runs before super.onCreate, so the @Inject configs are set before later
        // lifecycle code reads them, including the adapter's delegate fields.
        Toothpick.inject(this, Toothpick.openScopes("main_activity_scope"))
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        appBar.setTitle(requireContext().getConfigString("page_company_search"))
        // On the root screen the menu icon appears only when the drawer is enabled, otherwise
        // there is no navigation icon; a pushed screen always gets a back arrow.
        if (isRootScreen) {
            if (mainScreenConfig.isDrawerEnabled) {
                appBar.setNavigationListener("mat/ic_menu:000000") {
                    presenter.onMenuClick()
                }
            }
        } else {
            appBar.setNavigationListener("mat/ic_arrow_back:000000") {
                presenter.onBackPressed()
            }
        }

        searchBar.setValueChangeListener {
            presenter.onSearchType(it)
        }

        recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@CompanySearchFragment.adapter
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            // If the custom divider cannot be loaded, the decoration keeps its default drawable.
            ContextCompat.getDrawable(requireContext(), R.drawable.div_simple_thin)?.let {
                dividerItemDecoration.setDrawable(it)
            }
            addItemDecoration(dividerItemDecoration)
        }

        // The keyboard belongs to the searchInput field nested inside searchBar, so that inner
        // view is looked up and passed in.
        hideKeyboardOnUserScroll(
            recyclerView,
            searchBar.findViewById<TextInputEditText>(R.id.searchInput)
        )

        swipeRefreshLayout.setOnRefreshListener {
            presenter.refresh()
        }

        emptyAction.background = ButtonAccentRoundBackground(requireContext(), requireContext().getAccentColor())

        progressBar.indeterminateDrawable.setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN)
    }

    override fun onDestroyView() {
        // The search bar is released while its view still exists, before super tears the view
        // down.
        searchBar.release()
        super.onDestroyView()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showRefreshProgress(show: Boolean) {
        // Posting defers the change until after pending layout; the ?. call skips the update if
        // the view is gone by the time the runnable runs.
        swipeRefreshLayout.post {
            swipeRefreshLayout?.isRefreshing = show
        }
    }

    override fun showEmptyProgress(show: Boolean) {
        // Full-screen progress replaces the list container and clears any pull-to-refresh spinner,
        // so the two indicators never show together.
        progressLayout.visible(show)
        swipeRefreshLayout.visible(!show)
        swipeRefreshLayout.post {
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    override fun showPageProgress(show: Boolean) {
        // Posted because this may be called while the list is binding rows, for example after
        // loadNextPage, when changing adapter data directly is not allowed.
        recyclerView.post {
            adapter.showProgress(show)
        }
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
        // A click reruns refresh, but the action button is hidden by the line above in this state.
        emptyAction.setOnClickListener {
            presenter.refresh()
        }
        emptyImage.setImageResource(R.drawable.ic_companies_list_placeholder)
        emptyText.text = requireContext().getConfigString("error_data_load")
    }

    override fun showData(show: Boolean, data: List<Any>) {
        recyclerView.visible(show)
        // The adapter is updated even when show is false, so the hidden list still holds the
        // latest items.
        adapter.setData(data)
    }

    /**
     * Each row's delegate is chosen by item type from the delegates registered in init: ads,
     * companies, then the progress footer.
     */
    inner class CompanySearchAdapter : ListDelegationAdapter<MutableList<Any>>() {

        /**
         * Ad rows fetch their content through presenter.getNativeAds, using the block id from the
         * company config.
         */
        private val adsAdapterDelegate =
            AdsAdapterDelegate(companyConfig.blockIdCompanyListNative, { blockID -> presenter.getNativeAds(blockID) })
        private val companySearchAdapterDelegate = CompanySearchAdapterDelegate(companyConfig.subscriptionEnabled,
            { presenter.onItemClick(it) },
            { presenter.onSubscriptionClick(it) })

        init {
            // items must be non-null before any setData or showProgress call, because both read
            // items.last() through isProgress.
            items = mutableListOf()
            delegatesManager.addDelegate(adsAdapterDelegate)
            delegatesManager.addDelegate(companySearchAdapterDelegate)
            delegatesManager.addDelegate(ProgressAdapterDelegate())

            setHasStableIds(true)
        }

        fun setData(companies: List<Any>) {
            // Example: with [A, B, Progress], setData([A, B, C, D]) yields [A, B, C, D, Progress],
            // so the footer survives a data refresh.
            val isProgress = isProgress()
            items.clear()
            items.addAll(companies)
            if (isProgress)
                items.add(ProgressItem())
            notifyDataSetChanged()
        }

        /**
         * Adds or removes at most one trailing ProgressItem; a repeated call with the same flag
         * leaves the items unchanged and only rebinds.
         */
        fun showProgress(isVisible: Boolean) {
            val isProgress = isProgress()
            when {
                isVisible && !isProgress -> {
                    items.add(ProgressItem())
                }
                !isVisible && isProgress -> {
                    items.remove(items.last())
                }
            }
            notifyDataSetChanged()
        }

        /**
         * True only when the list is non-empty and its last element is a ProgressItem.
         */
        private fun isProgress() = !items.isEmpty() && items.last() is ProgressItem

        /**
         * Companies use their own id, while ad and progress rows all report 0;
         * setHasStableIds(true) makes RecyclerView rely on these ids.
         */
        override fun getItemId(position: Int): Long {
            val item = items[position]
            return if (item is Company) {
                item.id
            } else 0L
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
            super.onBindViewHolder(holder, position, payloads)

            // Each bind passes the position, itemCount and the company page size to isOverCome,
            // whose callback asks the presenter for the next page.
            position.isOverCome(itemCount, Pages.Company.PAGE_SIZE) {
                presenter.loadNextPage()
            }
        }
    }
}
