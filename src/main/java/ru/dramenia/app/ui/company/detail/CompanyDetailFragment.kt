/*
 * Shows one company's screen: an app bar, a horizontal header row, a horizontal stocks row, and a
 * main list whose content depends on companyConfig.detailMode (a news feed, a tabbed catalog with
 * a basket popup, or an embedded CompanyInfoFragment). Start params go from fragment arguments
 * into a Toothpick company scope, which builds the presenter. The configs are injected from the
 * activity scope in onCreate. The presenter then drives the screen through the CompanyDetailView
 * callbacks, which fill the inner adapters. Clicks go straight to the presenter, or through
 * listener classes that are built with the owning adapter.
 */
package ru.dramenia.app.ui.company.detail

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import com.wdullaer.materialdatetimepicker.GravitySnapHelper
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_company_detail.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.dramenia.app.Pages
import ru.dramenia.app.R
import ru.dramenia.app.di.module.CompanyModule
import ru.dramenia.app.domain.catalog.Basket
import ru.dramenia.app.domain.catalog.Catalog
import ru.dramenia.app.domain.catalog.CatalogItem
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.domain.feed.News
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.isOverCome
import ru.dramenia.app.extension.toPriceString
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.CompanyConfig
import ru.dramenia.app.model.config.FeedConfig
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.model.config.ProductConfig
import ru.dramenia.app.presentation.company.detail.CompanyDetailPresenter
import ru.dramenia.app.presentation.company.detail.CompanyDetailStartParams
import ru.dramenia.app.presentation.company.detail.CompanyDetailView
import ru.dramenia.app.presentation.company.features.info.CompanyInfoStartParams
import ru.dramenia.app.presentation.news.NewsWrapper
import ru.dramenia.app.ui.company.features.info.CompanyInfoFragment
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.ads.AdsAdapterDelegate
import ru.dramenia.app.ui.global.list.catalog.CatalogCategoryAdapterDelegate
import ru.dramenia.app.ui.global.list.catalog.CatalogGoodsAdapterDelegate
import ru.dramenia.app.ui.global.list.catalog.CatalogServiceAdapterDelegate
import ru.dramenia.app.ui.global.list.company.CompanyStockAdapterDelegate
import ru.dramenia.app.ui.global.list.company.buttons.CompanyButtonActionAdapterDelegate
import ru.dramenia.app.ui.global.list.company.buttons.CompanyButtonRatingAdapterDelegate
import ru.dramenia.app.ui.global.list.company.detail.CompanyDetailLogoAdapterDelegate
import ru.dramenia.app.ui.global.list.feed.FeedStockAdapterDelegate
import ru.dramenia.app.ui.global.list.feed.NewsAdapterDelegate
import ru.dramenia.app.ui.global.list.progress.ProgressAdapterDelegate
import ru.dramenia.app.ui.global.list.progress.ProgressItem
import ru.dramenia.app.ui.global.shape.ButtonRoundedAccent
import ru.dramenia.app.ui.global.widget.appbar.AppBarAction
import toothpick.Toothpick

/**
 * Lifecycle order matters: configs are injected in onCreate, the INFO child fragment is added in
 * onCreateView, and the views and adapters are wired in onActivityCreated. View callbacks that
 * touch an adapter therefore need onActivityCreated to have run.
 */
class CompanyDetailFragment : BaseFragment(), CompanyDetailView {

    companion object {
        private const val ARG_COMPANY_ID = "arg_company_id"
        private const val ARG_COMPANY_NAME = "arg_company_name"
        private const val ARG_ROOT_SCREEN = "arg_root_screen"
        private const val ARG_PARENT_COMPANY_ID = "arg_parent_company_id"

        /**
         * Stores the start params in the arguments bundle. The getters below read them back from
         * there on every access, so they survive the framework recreating the fragment.
         */
        fun newInstance(startParams: CompanyDetailStartParams): CompanyDetailFragment {
            val fragment = CompanyDetailFragment()
            val arguments = Bundle()
            arguments.putLong(ARG_COMPANY_ID, startParams.companyId)
            arguments.putString(ARG_COMPANY_NAME, startParams.companyName)
            arguments.putBoolean(ARG_ROOT_SCREEN, startParams.rootScreen)
            arguments.putLong(ARG_PARENT_COMPANY_ID, startParams.parentCompanyId)
            fragment.arguments = arguments
            return fragment
        }
    }

    //region DI - конфиги

    @Inject
    lateinit var companyConfig: CompanyConfig

    @Inject
    lateinit var productConfig: ProductConfig

    @Inject
    lateinit var mainScreenConfig: MainScreenConfig

    @Inject
    lateinit var feedConfig: FeedConfig

    //endregion

    //region Адаптеры и вью

    private lateinit var headerAdapter: CompanyHeaderAdapter

    /**
     * All four adapters are created together in onActivityCreated. They are lateinit, so reading
     * one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var stocksAdapter: CompanyStocksAdapter

    private lateinit var feedAdapter: CompanyFeedAdapter

    private lateinit var catalogAdapter: CatalogAdapter

    /**
     * Assigned only in DetailMode.INFO, inside onCreateView. In every other mode it stays
     * uninitialized.
     */
    private lateinit var infoFragment: Fragment

    //endregion

    //region Параметры из аргументов

    val companyId: Long
        get() = arguments?.getLong(ARG_COMPANY_ID) ?: 0L

    /**
     * Each argument getter falls back to 0L, "UNKNOWN" or false when the fragment has no arguments
     * bundle.
     */
    private val parentCompanyId: Long
        get() = arguments?.getLong(ARG_PARENT_COMPANY_ID) ?: 0L

    private val companyName: String
        get() = arguments?.getString(ARG_COMPANY_NAME) ?: "UNKNOWN"

    private val isRootScreen: Boolean
        get() = arguments?.getBoolean(ARG_ROOT_SCREEN) ?: false

    //endregion

    @InjectPresenter
    lateinit var presenter: CompanyDetailPresenter

    override val layoutRes = R.layout.fragment_company_detail

    /**
     * Moxy calls this to build the presenter. The company values from the arguments are bound
     * through a CompanyModule installed in company_scope, which is a child of main_activity_scope.
     */
    @ProvidePresenter
    fun providePresenter(): CompanyDetailPresenter {
        val scope = Toothpick.openScopes("main_activity_scope", "company_scope")
        scope.installModules(CompanyModule(companyId, parentCompanyId, companyName))
        // company_scope is closed right after the presenter is obtained. The next company screen
        // then opens a new scope and installs a module with its own id, parent id and name.
        return scope.getInstance(CompanyDetailPresenter::class.java)
                .apply { Toothpick.closeScope("company_scope") }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection happens before super.onCreate, so the configs are already set for
        // super.onCreate and for onCreateView, which reads companyConfig.detailMode.
        Toothpick.inject(this, Toothpick.openScopes("main_activity_scope"))

        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Navigation icon choice: a root screen shows the menu icon only when the drawer is
        // enabled. A root screen without a drawer gets no navigation listener at all. A non-root
        // screen always gets the back arrow.
        if (isRootScreen) {
            if (mainScreenConfig.isDrawerEnabled) {
                appBar.setNavigationListener("mat/ic_menu:000000") { presenter.onMenuClick() }
            }
        } else {
            appBar.setNavigationListener("mat/ic_arrow_back:000000") { presenter.onBackPressed() }
        }

        // The info and search actions are each added only when their config flag is on, in that
        // order.
        if (companyConfig.showInfoButton) {
            appBar.addAction(AppBarAction("inch/ic_info:000000")) { presenter.onInfoClick() }
        }

        if (companyConfig.searchProductsAvailableInCompany) {
            appBar.addAction(AppBarAction("mat/ic_search:000000")) { presenter.onSearchClick() }
        }

        // The basket popup button takes its label from config strings and its rounded background
        // from the accent color.
        basketPopupCart.text = requireContext().getConfigString("label_to_busket")
        basketPopupCart.setOnClickListener { presenter.onInCartClick() }
        basketPopupCart.background = ButtonRoundedAccent(requireContext(), requireContext().getAccentColor())

        // All four adapters are built whatever the detail mode is. Only one of them is later bound
        // to recyclerView.
        headerAdapter = CompanyHeaderAdapter()
        stocksAdapter = CompanyStocksAdapter()
        catalogAdapter = CatalogAdapter()
        feedAdapter = CompanyFeedAdapter()

        // The header and stocks rows scroll horizontally and have nested scrolling turned off, so
        // they do not pass scroll events to a scrolling parent.
        headerRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        headerRecyclerView.adapter = headerAdapter
        headerRecyclerView.isNestedScrollingEnabled = false
        headerRecyclerView.setHasFixedSize(true)

        stocksRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        stocksRecyclerView.adapter = stocksAdapter
        stocksRecyclerView.isNestedScrollingEnabled = false
        stocksRecyclerView.setHasFixedSize(true)

        // Snaps the stocks row so that the first visible card lines up with the start edge after a
        // fling.
        val stocksSnapHelper = GravitySnapHelper(Gravity.START)
        stocksSnapHelper.attachToRecyclerView(stocksRecyclerView)

        // The same recyclerView serves both FEED and CATALOG. FEED binds feedAdapter with the
        // div_simple divider, and CATALOG binds catalogAdapter with div_simple_thin. INFO binds no
        // adapter at all.
        when (companyConfig.detailMode) {
            CompanyConfig.DetailMode.FEED -> {
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                recyclerView.adapter = feedAdapter
                recyclerView.setHasFixedSize(true)

                val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
                ContextCompat.getDrawable(requireContext(), R.drawable.div_simple)?.let { dividerItemDecoration.setDrawable(it) }
                recyclerView.addItemDecoration(dividerItemDecoration)
            }
            CompanyConfig.DetailMode.CATALOG -> {
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                recyclerView.adapter = catalogAdapter
                recyclerView.setHasFixedSize(true)

                val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
                ContextCompat.getDrawable(requireContext(), R.drawable.div_simple_thin)?.let { dividerItemDecoration.setDrawable(it) }
                recyclerView.addItemDecoration(dividerItemDecoration)

            }
            CompanyConfig.DetailMode.INFO -> {

                // In INFO mode the container that holds the child CompanyInfoFragment is sized to
                // wrap its content at full width.
                itemsListLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        // Both loading spinners and the tab indicator are tinted with the accent color.
        progressTabs.indeterminateDrawable.setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN)
        progressCatalog.indeterminateDrawable.setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN)
        tabLayout.setSelectedTabIndicatorColor(requireContext().getAccentColor())

        // Only a newly selected tab is reported. Reselecting the current tab does nothing.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tag must be a Long: showCatalogCategories sets it to the category id.
                tab?.let { presenter.selectCatalogCategory(it.tag as Long) }
            }
        })
    }

    /**
     * Runs before onActivityCreated. In INFO mode it schedules CompanyInfoFragment into
     * R.id.itemsListLayout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        when (companyConfig.detailMode) {
            CompanyConfig.DetailMode.INFO -> {
                infoFragment = CompanyInfoFragment.newInstance(CompanyInfoStartParams(
                        companyId, screenMode = false, companyName = companyName))
                // commit() only schedules the transaction, so the replace runs after this method
                // has returned the layout that contains itemsListLayout.
                childFragmentManager.beginTransaction().replace(R.id.itemsListLayout, infoFragment).commit()
            }
            else -> {}
        }

        // Other modes add no child fragment and just return the base layout.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showCompanyProgress(show: Boolean) {}

    override fun showNewsProgress(show: Boolean) {}

    override fun showNewsRefreshProgress(show: Boolean) {}

    /**
     * Posting defers the adapter change to the view's message queue, so the progress row is not
     * added or removed during a RecyclerView layout or bind pass.
     */
    override fun showNewsPageProgress(show: Boolean) {
        recyclerView.post {
            feedAdapter.showProgress(show)
        }
    }

    override fun showNewsEmptyError(show: Boolean, message: String?) {

    }

    override fun showNewsEmptyView(show: Boolean) {

    }

    override fun showStocksEmptyProgress(show: Boolean) {

    }

    override fun showStocksRefreshProgress(show: Boolean) {

    }

    /**
     * Same deferral as the news page progress, applied to the stocks row.
     */
    override fun showStocksPageProgress(show: Boolean) {
        stocksRecyclerView.post {
            stocksAdapter.showProgress(show)
        }
    }

    override fun showStocksEmptyError(show: Boolean, message: String?) {

    }

    override fun showStocksEmptyView(show: Boolean) {

    }

    /**
     * When showActionsInCompany is false, neither the row's visibility nor its data is touched.
     */
    override fun showStocks(show: Boolean, stocks: List<News>) {
        if (companyConfig.showActionsInCompany) {
            stocksRecyclerView.visible(show)
            stocksAdapter.setData(stocks)
        }
    }

    /**
     * recyclerView is shown or hidden and fed through feedAdapter in every detail mode, but it
     * only displays feedAdapter's rows when FEED mode bound that adapter.
     */
    override fun showNews(show: Boolean, news: List<Any>) {
        recyclerView.visible(show)
        feedAdapter.setData(news)
    }

    /**
     * Sets the title and the catalog order permission. The header row is shown only when logos and
     * buttons are enabled, and only then is it given data.
     */
    override fun showCompanyInfo(company: Company, headerItems: List<Any>) {
        appBar.setTitle(company.name)

        // This updates only the delegates' flags and triggers no rebind, so rows that are already
        // bound keep their old state until they are bound again.
        catalogAdapter.setOrderAvailable(company.orderAvailable)

        headerRecyclerView.visible(companyConfig.showLogoAndCompanyButtons)
        if (companyConfig.showLogoAndCompanyButtons)
            headerAdapter.setData(headerItems)
    }

    override fun showLoading(progress: Boolean) {
        showProgressDialog(progress)
    }

    /**
     * The catalog list and its spinner swap visibility. progress = true hides the list and shows
     * the spinner.
     */
    override fun showLoadingCatalog(progress: Boolean) {
        recyclerView.visible(!progress)
        progressCatalog.visible(progress)
    }

    /**
     * The same visibility swap, for the category tabs and their spinner.
     */
    override fun showLoadingTabs(progress: Boolean) {
        tabLayout.visible(!progress)
        progressTabs.visible(progress)
    }

    /**
     * A null basket hides the popup. FEED mode always hides it, CATALOG mode fills it in, and INFO
     * mode leaves it as it was.
     */
    @SuppressLint("SetTextI18n")
    override fun showBasket(basket: Basket?) {

        if (basket == null) {

            basketPopup.visible(false)

        } else {

            when (companyConfig.detailMode) {
                CompanyConfig.DetailMode.FEED -> {
                    basketPopup.visible(false)
                }
                CompanyConfig.DetailMode.CATALOG -> {

                    // The popup appears only when the basket holds at least one product. The
                    // labels and the list padding are updated either way.
                    val show = basket.products.isNotEmpty()

                    basketPopup.visible(show)

                    // Amount shows the product count, and cost shows totalDiscount formatted by
                    // toPriceString, each after its config label.
                    basketPopupAmount.text = "${requireContext().getConfigString("label_goods")}: ${basket.products.size}"
                    basketPopupCost.text = "${requireContext().getConfigString("label_chat_cell_order_total")}: ${basket.totalDiscount.toPriceString()}"

                    // A null problem also passes this inequality test. The null check that follows
                    // runs second and hides the problem view again.
                    if (basket.problem != "") {
                        basketPopupProblem.visible(true)
                        basketPopupProblem.text = basket.problem
                    } else {
                        basketPopupProblem.visible(false)
                    }

                    if (basket.problem == null) {
                        basketPopupProblem.visible(false)
                    }

                    // lazy delays reading measuredHeight until the first onPreDraw, after
                    // basketPopup has been measured. For example, a height of 100 px gives bottom
                    // padding (100 * 1.35f).toInt() = 135; a hidden popup gives 0.
                    val padding by lazy {
                        if (show) (basketPopup.measuredHeight * 1.35f).toInt()
                        else 0
                    }

                    // Отступ списка считается по высоте плашки корзины после её измерения
                    val viewTreeObserver = basketPopup.viewTreeObserver
                    // Each call adds a one-shot listener. On the first pre-draw it sets
                    // recyclerView's bottom padding, so the last rows can scroll clear of the
                    // popup, and then the listener removes itself.
                    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop,
                                    recyclerView.paddingRight, padding)
                            // A ViewTreeObserver can stop being alive after the view is
                            // re-attached, so the listener is removed from the view's current
                            // observer instead.
                            if (viewTreeObserver.isAlive) viewTreeObserver.removeOnPreDrawListener(this)
                            else basketPopup.viewTreeObserver.removeOnPreDrawListener(this)
                            return true
                        }
                    })
                }
                else -> {}
            }
        }
    }

    override fun showCatalogCategories(categories: List<Catalog>, selectedCategoryId: Long) {

        // The catalog title block is shown only in CATALOG mode, and only when the catalog header
        // is enabled.
        companyCatalogTitleLayout.visible(
                companyConfig.detailMode == CompanyConfig.DetailMode.CATALOG &&
                        companyConfig.catalogHeaderAvailable)

        // The tabs are rebuilt from scratch on every call. Only the tab whose id equals
        // selectedCategoryId is added as selected.
        tabLayout.removeAllTabs()
        categories.forEach {
            // Adding the matching tab as selected fires onTabSelected. That listener passes the id
            // back to presenter.selectCatalogCategory.
            tabLayout.addTab(tabLayout.newTab().setText(it.name).setTag(it.id), it.id == selectedCategoryId)
        }
    }

    /**
     * An empty item list hides the catalog list and leaves no placeholder.
     */
    override fun showCatalogItems(items: List<CatalogItem>) {
        recyclerView.visible(items.isNotEmpty())

        catalogAdapter.setData(items)
    }

    //region Вспомогательные классы

    inner class CompanyHeaderAdapter : ListDelegationAdapter<MutableList<Any>>() {

        /** The owning fragment, for the click listener classes of this package. */
        val fragment: CompanyDetailFragment get() = this@CompanyDetailFragment

        /**
         * Items claimed by neither the logo delegate nor the rating delegate fall through to the
         * action button delegate.
         */
        init {
            items = mutableListOf()
            // The logo delegate receives companyConfig.showBalance. This config is already
            // injected, because the adapter is built in onActivityCreated.
            delegatesManager.addDelegate(CompanyDetailLogoAdapterDelegate(companyConfig.showBalance, CompanyLogoClick(this)))
            delegatesManager.addDelegate(CompanyButtonRatingAdapterDelegate(HeaderButtonClick(this)))
            delegatesManager.setFallbackDelegate(CompanyButtonActionAdapterDelegate(HeaderOtherButtonClick(this)))
        }

        /**
         * Replaces every item and redraws the whole row.
         */
        fun setData(data: List<Any>) {
            with(items) {
                clear()
                addAll(data)
                notifyDataSetChanged()
            }
        }
    }

    inner class CompanyStocksAdapter : ListDelegationAdapter<MutableList<Any>>() {

        /** The owning fragment, for the listener classes of this package. */
        val fragment: CompanyDetailFragment get() = this@CompanyDetailFragment

        /**
         * The stock delegate receives the native ad block id from feedConfig, together with the
         * click and ad listeners bound to this adapter.
         */
        private val stockAdapterDelegate = CompanyStockAdapterDelegate(feedConfig.blockIdNewsNative,
                CompanyStocksAdapterStockClick(this), CompanyStocksAdapterNativeAds(this))

        init {
            items = mutableListOf()
            delegatesManager.addDelegate(stockAdapterDelegate)
            delegatesManager.addDelegate(ProgressAdapterDelegate())
            // Stable ids come from getItemId below.
            setHasStableIds(true)
        }

        /**
         * Keeps a trailing progress row across data changes. For example, items [a, b, Progress]
         * followed by setData([a, b, c]) gives [a, b, c, Progress].
         */
        fun setData(data: List<News>) {
            val emptyProgress = isProgress()
            with(items) {
                clear()
                addAll(data)
                if (emptyProgress) add(ProgressItem())
                notifyDataSetChanged()
            }
        }

        /**
         * Adds a progress row only when none is at the end, and removes the last item only when it
         * is one. Calling it twice with the same flag leaves one row or none.
         */
        fun showProgress(isVisible: Boolean) {
            val emptyProgress = isProgress()
            if (isVisible && !emptyProgress) items.add(ProgressItem())
            else if (!isVisible && emptyProgress) items.remove(items.last())
            notifyDataSetChanged()
        }

        /**
         * True only when the list is non-empty and its last element is a ProgressItem.
         */
        private fun isProgress(): Boolean {
            return if (items.isEmpty()) false else items.last() is ProgressItem
        }

        /**
         * A News item uses its own id. Every other item, including the progress row, gets 0L.
         */
        override fun getItemId(position: Int): Long {
            items[position].apply { return if (this is News) this.id else 0L }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {

            super.onBindViewHolder(holder, position, payloads)

            // After each bind, isOverCome receives the bound position, the current count, the news
            // page size, and a next-page listener bound to this adapter.
            isOverCome(position, itemCount, Pages.News.PAGE_SIZE, CompanyStocksAdapterLoadNextPage(this))

        }
    }

    inner class CompanyFeedAdapter : ListDelegationAdapter<MutableList<Any>>() {

        /** The owning fragment, for the listener classes of this package. */
        val fragment: CompanyDetailFragment get() = this@CompanyDetailFragment

        /**
         * Rows are matched in delegate order: ads first, then news, stock and progress.
         */
        private val adsAdapterDelegate = AdsAdapterDelegate(companyConfig.blockIdCompany, AdsNativeAdLoader(this))
        /**
         * Besides the rating and comments flags from feedConfig, the news delegate takes six click
         * listeners, each bound to this adapter.
         */
        private val newsAdapterDelegate = NewsAdapterDelegate(feedConfig.newsRatingAvailable, feedConfig.isCommentsEnabled,
                NewsLogoClick(this),
                NewsExpandClick(this),
                NewsAttachmentClick(this),
                NewsRateClick(this),
                NewsPollOptionClick(this),
                NewsCommentsClick(this))
        private val stockAdapterDelegate = FeedStockAdapterDelegate(feedConfig.isStockNotActiveOverlayVisible,
                StockNewsLogoClick(this),
                StockExpandClick(this),
                StockAttachmentClick(this),
                StockWantClick(this))

        init {
            items = mutableListOf()
            delegatesManager.addDelegate(adsAdapterDelegate)
            delegatesManager.addDelegate(newsAdapterDelegate)
            delegatesManager.addDelegate(stockAdapterDelegate)
            delegatesManager.addDelegate(ProgressAdapterDelegate())
            // Stable ids come from getItemId below.
            setHasStableIds(true)
        }

        /**
         * Same rule as the stocks adapter: a trailing progress row that was there before the data
         * change is appended again afterwards.
         */
        fun setData(data: List<Any>) {
            val emptyProgress = isProgress()
            with(items) {
                clear()
                addAll(data)
                if (emptyProgress) add(ProgressItem())
                notifyDataSetChanged()
            }
        }

        fun showProgress(isVisible: Boolean) {
            val emptyProgress = isProgress()
            if (isVisible && !emptyProgress) items.add(ProgressItem())
            else if (!isVisible && emptyProgress) items.remove(items.last())
            notifyDataSetChanged()
        }

        private fun isProgress(): Boolean {
            return if (items.isEmpty()) false else items.last() is ProgressItem
        }

        override fun getItemId(position: Int): Long {
            // Only NewsWrapper rows use their wrapped news id. Ads, stocks wrapped in other types,
            // and progress rows all get 0L.
            items[position].apply { return if (this is NewsWrapper) this.news.id else 0L }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {

            super.onBindViewHolder(holder, position, payloads)

            // Each bind passes the position and count to isOverCome with the news page size and
            // LoadNextNewsPage. This adapter has no separate scroll listener.
            isOverCome(position, itemCount, Pages.News.PAGE_SIZE, LoadNextNewsPage(this))

        }
    }

    /**
     * This adapter has no progress row and no stable ids. Categories, goods and services are each
     * rendered by their own delegate.
     */
    inner class CatalogAdapter : ListDelegationAdapter<MutableList<Any>>() {

        /** The owning fragment, for the listener classes of this package. */
        val fragment: CompanyDetailFragment get() = this@CompanyDetailFragment

        private val catalogGoodsAdapterDelegate = CatalogGoodsAdapterDelegate(productConfig,
                CatalogGoodsClick(this),
                CatalogGoodsAddClick(this),
                CatalogGoodsRemoveClick(this))

        private val catalogServiceAdapterDelegate = CatalogServiceAdapterDelegate(productConfig,
                CatalogServiceClick(this),
                CatalogServiceAppointmentClick(this))

        init {
            items = mutableListOf()
            delegatesManager.addDelegate(CatalogCategoryAdapterDelegate(CatalogAdapterCategoryClick(this)))
            delegatesManager.addDelegate(catalogGoodsAdapterDelegate)
            delegatesManager.addDelegate(catalogServiceAdapterDelegate)
        }

        /**
         * Replaces every item in place, keeping the same list instance that the delegation adapter
         * holds.
         */
        fun setData(data: List<CatalogItem>) {
            this.items.let {
                it.clear()
                it.addAll(data)
                notifyDataSetChanged()
            }
        }

        /**
         * One company flag controls both actions: adding goods to the cart and booking a service.
         */
        fun setOrderAvailable(orderAvailable: Boolean) {
            catalogGoodsAdapterDelegate.canUserAddProductToCart = orderAvailable
            catalogServiceAdapterDelegate.canUserUseService = orderAvailable
        }
    }

    //endregion
}
