/*
 * Shows a paged list of companies, native ads and a loading footer, and forwards every user action
 * to CompaniesListPresenter. Config objects are injected in onCreate. The lazily created adapter
 * reads them when it is first attached in onActivityCreated. The presenter drives the screen
 * through the CompaniesListView callbacks, which switch between the full-screen progress, empty,
 * error and data states. The adapter keeps at most one ProgressItem at the end of its list, across
 * data updates. Binding a row near the end of the loaded companies asks the presenter for the next
 * page.
 */
package ru.dramenia.app.ui.company.list.companies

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
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.CompanyConfig
import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.presentation.company.list.CompaniesListStartParams
import ru.dramenia.app.presentation.company.list.companies.CompaniesListPresenter
import ru.dramenia.app.presentation.company.list.companies.CompaniesListView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.ads.AdsAdapterDelegate
import ru.dramenia.app.ui.global.list.company.CompanyAdapterDelegate
import ru.dramenia.app.ui.global.list.progress.ProgressAdapterDelegate
import ru.dramenia.app.ui.global.list.progress.ProgressItem
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground
import ru.dramenia.app.ui.global.widget.appbar.AppBarAction

import toothpick.Toothpick

class CompaniesListFragment : BaseFragment(), CompaniesListView {

    @Inject
    lateinit var companyConfig: CompanyConfig

    @Inject
    lateinit var globalConfig: GlobalConfig

    @Inject
    lateinit var mainScreenConfig: MainScreenConfig

    @InjectPresenter
    lateinit var presenter: CompaniesListPresenter

    override val layoutRes = R.layout.fragment_companies_list
    /**
     * Lazy, because CompanyListAdapter's field initializers read companyConfig and presenter,
     * which are only set after injection in onCreate and presenter binding.
     */
    private val adapter by lazy { CompanyListAdapter() }

    private inner class CompanyListAdapter : ListDelegationAdapter<MutableList<Any>>() {

        /**
         * The ads delegate gets the block id from config, and its callback hands the request on to
         * the presenter.
         */
        private val adsAdapterDelegate = AdsAdapterDelegate(companyConfig.blockIdCompanyListNative) {
            presenter.getNativeAds(it)
        }

        val companyAdapterDelegate = CompanyAdapterDelegate(
                companyConfig.subscriptionEnabled,
                { presenter.onItemClick(it) },
                { presenter.onNotificationClick(it) },
                { presenter.onDeleteClick(it) },
                subscriptionRemovesCompany = true
        )

        /**
         * The delegates manager picks the delegate for each item by asking each registered
         * delegate whether it handles that item, so ads, Company objects and ProgressItem each
         * need their own delegate here.
         */
        init {
            items = mutableListOf()
            delegatesManager.addDelegate(adsAdapterDelegate)
            delegatesManager.addDelegate(companyAdapterDelegate)
            delegatesManager.addDelegate(ProgressAdapterDelegate())
            setHasStableIds(true)
        }

        /**
         * Replaces the content but keeps the footer. For example, [c1, c2, Progress] with
         * setData([c1, c2, c3]) gives [c1, c2, c3, Progress].
         */
        fun setData(companies: List<Any>) {
            val withProgress = isProgress()

            items.clear()
            items.addAll(companies)
            if (withProgress) items.add(ProgressItem())

            notifyDataSetChanged()
        }


        /**
         * Adds or removes the footer only when its presence differs from isVisible, so repeated
         * calls never stack several ProgressItems.
         */
        fun showProgress(isVisible: Boolean) {
            val withProgress = isProgress()

            if (isVisible) {
                if (!withProgress) items.add(ProgressItem())
            } else {
                if (withProgress) items.remove(items.last())
            }

            notifyDataSetChanged()
        }

        /**
         * True only for a non-empty list whose last element is the footer.
         */
        private fun isProgress(): Boolean {
            if (items.isEmpty()) {
                return false
            } else if (items.last() is ProgressItem) {
                return true
            } else {
                return false
            }
        }

        override fun getItemId(position: Int): Long {
            // Company rows use their own id; ads and the footer all report 0.
            return when (val item = items[position]) {
                is Company -> item.id
                else -> 0
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
            // The super call does the actual binding through the delegates. The check below only
            // decides whether to request more data.
            super.onBindViewHolder(holder, position, payloads)

            // Подгружаем следующую страницу при достижении порога
            val items = items.filterIsInstance(Company::class.java)
            // Only Company items are counted, while position also counts ads and the footer. The
            // next page is requested whenever the bound position reaches that count minus 300.
            if (position >= items.size - 300) {
                presenter.loadNextPage()
            }
        }
    }

    /**
     * Reads the flag stored by newInstance and falls back to false when the fragment has no
     * arguments.
     */
    private fun isRootScreen() = arguments?.getBoolean(ARG_ROOT_SCREEN) ?: false

    @ProvidePresenter
    fun providePresenter(): CompaniesListPresenter {
        // Resolves the presenter through the company_list_scope child of main_activity_scope. The
        // child scope is closed right after the lookup, and the presenter instance stays in the
        // hands of Moxy.
        val presenter = Toothpick.openScopes("main_activity_scope", "company_list_scope")
                .getInstance(CompaniesListPresenter::class.java)
        Toothpick.closeScope("company_list_scope")

        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The config fields are populated before super.onCreate runs, ahead of any lifecycle code
        // that reaches them.
        Toothpick.inject(this, Toothpick.openScope("main_activity_scope"))
        super.onCreate(savedInstanceState)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Root screen with drawer gets a menu button. Root screen without drawer gets no
        // navigation listener. A nested screen gets a back button.
        if (isRootScreen()) {
            if (mainScreenConfig.isDrawerEnabled) {
                appBar.setNavigationListener("mat/ic_menu:000000") { presenter.onMenuClick() }
            }
        } else {
            appBar.setNavigationListener("mat/ic_arrow_back:000000") { presenter.onBackPressed() }
        }

        appBar.setTitle(requireContext().getConfigString("tab_company_list"))

        if (companyConfig.globalSearchAvailable) {
            appBar.addAction(AppBarAction("mat/ic_search:000000")) { presenter.onSearchClick() }
        }

        // Если доступны список уведомлений и / или список добавленных организаций,
        // то выводим кнопку для перехода на страницу Избранного
        if (companyConfig.subscriptionEnabled || companyConfig.companySearchAvailable) {
            appBar.addAction(AppBarAction("mat/ic_favorite_border:mainColor")) { presenter.onSubscriptionClick() }
        }

        if (companyConfig.mapEnabled) {
            appBar.addAction(AppBarAction("mat/ic_location_on:FFFFFF")) { presenter.onMapClick() }
        }

        // Настраиваем SwipeRefresh
        swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }

        // Настраиваем RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Change animations are turned off so that rows rebound in place are not cross-faded on
        // every notifyDataSetChanged.
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            // The custom drawable is applied only when the resource resolves; otherwise the
            // decoration keeps its default divider.
            val divider = ContextCompat.getDrawable(requireContext(), R.drawable.div_simple_thin)
            if (divider != null) setDrawable(divider)
        }.also { recyclerView.addItemDecoration(it) }

        if (mainScreenConfig.isPlusButtonEnabled) {
            // Only the bottom padding is replaced by the offset dimension; the other sides keep
            // their current values.
            val bottomPadding = recyclerView.resources.getDimension(R.dimen.bottom_navigation_button_vertical_offset).toInt()
            recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, bottomPadding)
        }

        // Empty
        emptyAction.background = ButtonAccentRoundBackground(requireContext(), requireContext().getAccentColor())

        // Progress
        progressBar.indeterminateDrawable.setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN)
    }


    override fun showRefreshProgress(show: Boolean) {
        // Posted so the change runs after the current frame. The `?.` skips it if the view lookup
        // yields null by then.
        swipeRefreshLayout.post { swipeRefreshLayout?.isRefreshing = show }
    }

    /**
     * The full-screen progress and the list swap visibility, and any swipe spinner is stopped so
     * both indicators never show at once.
     */
    override fun showEmptyProgress(show: Boolean) {
        progressLayout.visible(show)
        swipeRefreshLayout.visible(!show)

        swipeRefreshLayout.post { swipeRefreshLayout?.isRefreshing = false }
    }

    override fun showPageProgress(show: Boolean) {
        // Deferred through the view queue because this can be reached while the list is binding
        // rows, when changing the adapter directly would clash with the ongoing layout.
        recyclerView.post { adapter.showProgress(show) }
    }

    override fun showEmptyView(show: Boolean) {
        val showButton = true

        emptyLayout.visible(show)
        emptyAction.visible(showButton)

        emptyAction.text = requireContext().getConfigString("placeholder_company_request_button")
        // The empty-state button opens search; showEmptyError later replaces this listener with
        // refresh.
        emptyAction.setOnClickListener { presenter.onSearchClick() }

        emptyImage.setImageResource(R.drawable.ic_companies_list_placeholder)

        emptyText.text = requireContext().getConfigString("placeholder_globalsearch_empty_title")
        emptyAction.background = ButtonAccentRoundBackground(requireContext(), requireContext().getAccentColor())
    }

    override fun showEmptyError(show: Boolean, message: String?) {
        emptyLayout.visible(show)

        emptyAction.visible(false)
        emptyAction.setOnClickListener { presenter.refresh() }

        emptyImage.setImageResource(R.drawable.ic_companies_list_placeholder)
        emptyText.text = requireContext().getConfigString("error_data_load")
    }

    /**
     * setData re-adds the page footer if it was present, so showing data does not hide a running
     * page load.
     */
    override fun showData(show: Boolean, data: List<Any>) {
        recyclerView.visible(show)
        adapter.setData(data)
    }

    override fun setItemControlEnabled(enabled: Boolean) {
    }

    companion object {
        private const val ARG_ROOT_SCREEN = "arg_root_screen"

        fun newInstance(startParams: CompaniesListStartParams): CompaniesListFragment {
            return CompaniesListFragment().apply {
                arguments = Bundle().apply {
                    // Only the root flag of the start params is kept, and isRootScreen reads it
                    // back.
                    putBoolean(ARG_ROOT_SCREEN, startParams.isRootScreen)
                }
            }
        }
    }
}
