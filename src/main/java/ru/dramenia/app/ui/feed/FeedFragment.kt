/*
 * Shows a paged feed of news, stock and ad items and passes user actions to FeedPresenter, which
 * drives the screen back through the FeedView methods. onCreate injects the config fields.
 * providePresenter builds the presenter in a child scope that carries the optional company id.
 * onActivityCreated wires the app bar, tabs, pull-to-refresh and list once. After that the
 * presenter toggles progress, empty, error and data states. The inner FeedAdapter keeps an
 * optional trailing progress row and asks for the next page while rows are bound.
 */
package ru.dramenia.app.ui.feed

import android.graphics.PorterDuff
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_feed.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.dramenia.app.Pages
import ru.dramenia.app.R
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.isOverCome
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.FeedConfig
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.presentation.feed.FeedPresenter
import ru.dramenia.app.presentation.feed.FeedPresenter.InitParams
import ru.dramenia.app.presentation.feed.FeedStartParams
import ru.dramenia.app.presentation.feed.FeedView
import ru.dramenia.app.presentation.news.NewsWrapper
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.ads.AdsAdapterDelegate
import ru.dramenia.app.ui.global.list.feed.FeedStockAdapterDelegate
import ru.dramenia.app.ui.global.list.feed.NewsAdapterDelegate
import ru.dramenia.app.ui.global.list.progress.ProgressAdapterDelegate
import ru.dramenia.app.ui.global.list.progress.ProgressItem
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground
import toothpick.Toothpick
import toothpick.config.Module

class FeedFragment : BaseFragment(), FeedView {

    @Inject
    lateinit var feedConfig: FeedConfig
    @Inject
    lateinit var mainScreenConfig: MainScreenConfig

    @InjectPresenter
    lateinit var presenter: FeedPresenter

    override val layoutRes = R.layout.fragment_feed

    private val adapter: FeedAdapter by lazy { FeedAdapter() }

    /**
     * This is null only when the fragment has no arguments, because a missing key reads as 0L.
     */
    private val companyId: Long?
        get() = arguments?.getLong(ARG_COMPANY_ID)
    /**
     * Without arguments the screen counts as a root screen; newInstance always writes this key.
     */
    private val isRootScreen: Boolean
        get() = arguments?.getBoolean(ARG_ROOT_SCREEN) ?: true
    /**
     * The value is compared with R.id.tab_all in selectTab, so it holds a view id rather than a
     * tab position.
     */
    private val tabId: Int
        get() = arguments?.getInt(ARG_TAB_ID) ?: 0

    @ProvidePresenter
    fun providePresenter(): FeedPresenter {
        // The child feed_scope sees the parent's bindings while keeping the InitParams binding
        // local to this presenter.
        val scope = Toothpick.openScopes("main_activity_scope", "feed_scope")
        scope.installModules(object : Module() {
            init {
                // getLong yields 0 when no company id was passed
                val initParams = InitParams(
                        if (companyId != 0L) companyId else null
                )
                bind(InitParams::class.java).toInstance(initParams)
            }
        })
        val presenter = scope.getInstance(FeedPresenter::class.java)
        // The scope is closed right after the instance is obtained, so a later call opens a new
        // scope from the current arguments.
        Toothpick.closeScope("feed_scope")
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, so both config fields are set before the base
        // class runs.
        Toothpick.inject(this, Toothpick.openScopes("main_activity_scope"))
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        appBar.setTitle(requireContext().getConfigString("tab_news"))
        // Root screens get a menu icon only when the drawer is enabled, while nested screens
        // always get a back arrow.
        if (isRootScreen) {
            if (mainScreenConfig.isDrawerEnabled) {
                appBar.setNavigationListener("mat/ic_menu:000000") {
                    presenter.onNavigationClick()
                }
            }
        } else {
            appBar.setNavigationListener("mat/ic_arrow_back:000000") {
                presenter.onBackPressed()
            }
        }

        // The listener is registered before any tab is added, so the automatic selection of the
        // first added tab and the selectTab call below both reach the presenter.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { presenter.onTabSelected(it.position) }
            }
        })

        if (mainScreenConfig.showTabLayout) {
            tabLayout.addTab(tabLayout.newTab().setText(requireContext().getConfigString("segment_news_first")))
            tabLayout.addTab(tabLayout.newTab().setText(requireContext().getConfigString("segment_news_second")))
            tabLayout.setSelectedTabIndicatorColor(requireContext().getAccentColor())
        } else {
            // With no tabs, selectTab finds no tab at either index and does nothing.
            frameLayout.visible(false)
        }
        selectTab(tabId)

        swipeRefreshLayout.setOnRefreshListener {
            presenter.refresh()
        }

        recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FeedFragment.adapter
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            ContextCompat.getDrawable(context, R.drawable.div_simple)?.let { divider.setDrawable(it) }
            addItemDecoration(divider)
            // Only the bottom padding is replaced, using the offset dimension; the other sides
            // keep their current values.
            if (mainScreenConfig.isPlusButtonEnabled)
                setPadding(paddingLeft, paddingTop, paddingRight,
                        resources.getDimension(R.dimen.bottom_navigation_button_vertical_offset).toInt())
        }

        emptyAction.background = ButtonAccentRoundBackground(requireContext(), requireContext().getAccentColor())

        progressBar.indeterminateDrawable.setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN)
    }

    override fun showRefreshProgress(show: Boolean) {
        // The update is posted so it lands after pending layout, and the safe call skips it if the
        // view is gone by then.
        swipeRefreshLayout.post {
            swipeRefreshLayout?.isRefreshing = show
        }
    }

    /**
     * The full-screen progress swaps with the refresh container and always stops the
     * pull-to-refresh spinner.
     */
    override fun showEmptyProgress(show: Boolean) {
        progressLayout.visible(show)
        swipeRefreshLayout.visible(!show)
        swipeRefreshLayout.post {
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    override fun showPageProgress(show: Boolean) {
        // The update is posted because this path can start from onBindViewHolder via loadNextPage,
        // and changing the adapter during a RecyclerView layout pass is not allowed.
        recyclerView.post { adapter.showProgress(show) }
    }

    override fun showEmptyView(show: Boolean) {
        emptyLayout.visible(show)
        // The plain empty state hides the action button that showEmptyError turns into a retry
        // button.
        emptyAction.visible(false)
        emptyImage.setImageResource(R.drawable.ic_feed_placeholder)
        emptyText.text = requireContext().getConfigString("placeholder_globalsearch_empty_title")
    }

    override fun showEmptyError(show: Boolean, message: String?) {
        emptyLayout.visible(show)
        emptyAction.visible(true)
        emptyAction.text = requireContext().getConfigString("label_retry")
        emptyAction.setOnClickListener {
            presenter.refresh()
        }
        emptyImage.setImageResource(R.drawable.ic_feed_placeholder)
        emptyText.text = requireContext().getConfigString("error_data_load")
    }

    override fun showData(show: Boolean, data: List<Any>) {
        recyclerView.visible(show)
        recyclerView.post { adapter.setData(data) }
    }

    override fun showTabs(show: Boolean) {
        tabLayout.visible(show)
    }

    override fun selectTab(tabId: Int) {
        // Any id other than tab_all selects the second tab; for example, the default 0 gives index
        // 1, since resource ids are never 0.
        val index = if (tabId == R.id.tab_all) 0 else 1
        if (index == tabLayout.selectedTabPosition) return
        tabLayout.getTabAt(index)?.select()
    }

    /**
     * This is an inner class because the delegates read the fragment's feedConfig and forward
     * clicks to its presenter.
     */
    inner class FeedAdapter : ListDelegationAdapter<MutableList<Any>>() {
        private val adsAdapterDelegate = AdsAdapterDelegate(feedConfig.blockIdNewsNative) { blockID ->
            presenter.getNativeAds(blockID)
        }
        private val newsAdapterDelegate = NewsAdapterDelegate(
                feedConfig.newsRatingAvailable,
                feedConfig.isCommentsEnabled,
                { presenter.onLogoClick(it) },
                { presenter.onExpandClick(it) },
                { presenter.onAttachmentClick(it) },
                { news, isLiked -> presenter.onRateClick(news, isLiked) },
                { presenter.onPollOptionClick(it) },
                { presenter.onCommentsClick(it) }
        )
        private val stockAdapterDelegate = FeedStockAdapterDelegate(
                feedConfig.isStockNotActiveOverlayVisible,
                { presenter.onLogoClick(it) },
                { presenter.onExpandClick(it) },
                { presenter.onAttachmentClick(it) },
                { presenter.onWantClick(it) }
        )

        init {
            // The list starts empty so that isProgress, add and clear work before the first
            // setData.
            items = mutableListOf()

            delegatesManager.apply {
                addDelegate(adsAdapterDelegate)
                addDelegate(newsAdapterDelegate)
                addDelegate(stockAdapterDelegate)
                addDelegate(ProgressAdapterDelegate())
            }

            // Ids come from getItemId: news rows use the news id, and every other row reports 0.
            this.setHasStableIds(true)
        }

        fun setData(news: List<Any>) {
            // The progress flag is read before clearing so the row can be re-appended; for
            // example, 20 items with progress showing leave 21 rows.
            val isProgress = isProgress()

            items.clear()

            items.addAll(news)
            if (isProgress) items.add(ProgressItem())

            notifyDataSetChanged()
        }

        fun showProgress(isVisible: Boolean) {
            val isProgress = isProgress()

            if (isVisible && !isProgress) {
                items.add(ProgressItem())
            } else if (!isVisible && isProgress) {
                // isProgress has just confirmed that the last item is the ProgressItem.
                items.remove(items.last())
            }

            notifyDataSetChanged()
        }

        /**
         * The progress row is recognised only when it is the last item.
         */
        private fun isProgress() = items.isNotEmpty() && items.last() is ProgressItem

        override fun getItemId(position: Int): Long {
            val item = items[position]
            if (item is NewsWrapper) {
                return item.news.id
            }
            return 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
            super.onBindViewHolder(holder, position, payloads)
            // Every bind passes the position, itemCount and the news page size to isOverCome, with
            // loadNextPage as the action it may run.
            position.isOverCome(itemCount, Pages.News.PAGE_SIZE) {
                presenter.loadNextPage()
            }
        }
    }

    companion object {
        private const val ARG_ROOT_SCREEN = "arg_root_screen"
        private const val ARG_COMPANY_ID = "arg_company_id"
        private const val ARG_TAB_ID = "arg_tab_id"

        fun newInstance(startParams: FeedStartParams) = FeedFragment().apply {
            arguments = Bundle().apply {
                // A null company id is left out, so companyId reads 0 and providePresenter turns
                // that into null.
                startParams.companyId?.let { putLong(ARG_COMPANY_ID, it) }
                putBoolean(ARG_ROOT_SCREEN, startParams.rootScreen)
                putInt(ARG_TAB_ID, startParams.tabId)
            }
        }
    }

}
