/*
 * Shows one scrolling list that can hold a row of dynamic buttons, a slider of stock news and the
 * company cells, all filled by CompaniesCellsPresenter through the CompaniesCellsView callbacks.
 * Fields are injected from "main_activity_scope" in onCreate. onActivityCreated then sets up the
 * app bar from the configs, pull-to-refresh and the recycler. Each list callback posts its change
 * to the recycler, and the inner adapter keeps buttons first, stocks next and companies after
 * them. When the view is destroyed, stock sliders on screen save their state.
 */
package ru.dramenia.app.ui.company.list.cells

import android.graphics.PorterDuff
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_companies_cells.view.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.dramenia.app.R
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.domain.dynamicbutton.DynamicButton
import ru.dramenia.app.domain.feed.News
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.CompanyConfig
import ru.dramenia.app.model.config.FeedConfig
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.presentation.company.CompanyButtonsWrapper
import ru.dramenia.app.presentation.company.CompanyNewsWrapper
import ru.dramenia.app.presentation.company.list.CompaniesListStartParams
import ru.dramenia.app.presentation.company.list.cells.CompaniesCellsPresenter
import ru.dramenia.app.presentation.company.list.cells.CompaniesCellsView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.company.CompanyButtonsSliderAdapterDelegate
import ru.dramenia.app.ui.global.list.company.CompanyCellAdapterDelegate
import ru.dramenia.app.ui.global.list.company.CompanyStocksSliderAdapterDelegate
import ru.dramenia.app.ui.global.widget.appbar.AppBarAction
import toothpick.Toothpick

class CompaniesCellsFragment : BaseFragment(), CompaniesCellsView {

    companion object {

        /**
         * Key for the flag that newInstance writes and isRootScreen reads.
         */
        private const val ARG_ROOT_SCREEN = "arg_root_screen"

        /**
         * Only isRootScreen is copied into the arguments; no other field of startParams reaches
         * the fragment here.
         */
        fun newInstance(startParams: CompaniesListStartParams): CompaniesCellsFragment {
            val fragment = CompaniesCellsFragment()
            val arguments = Bundle()
            arguments.putBoolean(ARG_ROOT_SCREEN, startParams.isRootScreen)
            fragment.arguments = arguments
            return fragment
        }
    }

    @Inject
    lateinit var companyConfig: CompanyConfig

    @Inject
    lateinit var mainScreenConfig: MainScreenConfig

    @Inject
    lateinit var feedConfig: FeedConfig

    override val layoutRes = R.layout.fragment_companies_cells

    @InjectPresenter
    lateinit var presenter: CompaniesCellsPresenter

    /**
     * Lazy, because the adapter's init reads feedConfig and presenter, so it must first be touched
     * after injection; that first touch is in onActivityCreated.
     */
    private val adapter by lazy { CompaniesCellsAdapter() }

    /**
     * Without arguments this is false, so the app bar gets the back arrow.
     */
    private val isRootScreen: Boolean
        get() = arguments?.getBoolean(ARG_ROOT_SCREEN) ?: false

    /**
     * Uses the same Toothpick scope as the injected fields; the generated binder calls this when
     * Moxy needs a new presenter.
     */
    @ProvidePresenter
    fun providePresenter(): CompaniesCellsPresenter =
        Toothpick
            .openScope("main_activity_scope")
            .getInstance(CompaniesCellsPresenter::class.java)

    /**
     * Injection precedes super.onCreate, so the config fields are set before any later callback
     * reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Toothpick.inject(this, Toothpick.openScope("main_activity_scope"))
        super.onCreate(savedInstanceState)
    }

    override fun onBackPressed() = presenter.onBackPressed()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A root screen gets the menu icon only when the drawer is enabled, and otherwise no
        // navigation icon. A non-root screen always gets a back arrow that routes to the same
        // presenter.onBackPressed as the system back key.
        if (isRootScreen) {
            if (mainScreenConfig.isDrawerEnabled) {
                requireView().appBar.setNavigationListener("mat/ic_menu:000000") { presenter.onMenuClick() }
            }
        } else {
            requireView().appBar.setNavigationListener("mat/ic_arrow_back:000000") { presenter.onBackPressed() }
        }

        requireView().appBar.title = requireContext().getConfigString("tab_company_list")

        if (companyConfig.globalSearchAvailable) {
            requireView().appBar.addAction(AppBarAction("mat/ic_search:000000")) { presenter.onSearchClick() }
        }

        if (companyConfig.mapEnabled) {
            requireView().appBar.addAction(AppBarAction("mat/ic_location_on:FFFFFF")) { presenter.onMapClick() }
        }

        requireView().swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }

        // Change animations are turned off so notifyItemChanged on the button and stock rows swaps
        // the content without a change animation. The cast assumes the recycler's default
        // animator.
        with(requireView().recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@CompaniesCellsFragment.adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        requireView().progressBar.indeterminateDrawable.setColorFilter(
            requireContext().getAccentColor(),
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Runs before super.onDestroyView, while the recycler and its children are still there to be
     * visited.
     */
    override fun onDestroyView() {
        adapter.saveState()
        super.onDestroyView()
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // region == CompaniesCellsView ==
    ////////////////////////////////////////////////////////////////////////////////////////////////

    override fun showCompaniesEmptyProgress(show: Boolean) {}

    /**
     * The empty, error and page-progress callbacks do nothing in this screen. Only the refresh
     * indicator and the lists themselves show in the UI.
     */
    override fun showCompaniesEmptyError(show: Boolean, message: String?) {}

    override fun showButtons(items: List<DynamicButton>) {
        // Posting puts the adapter change on the view's message queue, so it runs outside any
        // layout pass in progress.
        requireView().recyclerView.post { adapter.setButtons(items) }
    }

    override fun showStocksRefreshProgress(show: Boolean) {
        // Stocks and companies share this one SwipeRefreshLayout, so whichever refresh callback
        // comes last decides the spinner.
        requireView().swipeRefreshLayout?.isRefreshing = show
    }

    override fun showStocksPageProgress(show: Boolean) {}

    override fun showStocksEmptyProgress(show: Boolean) {}

    override fun showStocksEmptyError(show: Boolean, message: String?) {}

    override fun showStocksEmptyView(show: Boolean) {}

    override fun showStocks(show: Boolean, stocks: List<News>) {
        // This hides or shows the whole recycler, buttons and companies included.
        // showStocks(false, …) therefore hides every row, yet still stores the stocks.
        requireView().recyclerView.visible(show)
        requireView().recyclerView.post { adapter.setStocks(stocks) }
    }

    override fun showCompaniesEmptyView(show: Boolean) {}

    override fun showCompaniesRefreshProgress(show: Boolean) {
        requireView().swipeRefreshLayout?.isRefreshing = show
    }

    override fun showCompaniesPageProgress(show: Boolean) {}

    override fun showCompanies(show: Boolean, companies: List<Company>) {
        requireView().recyclerView.visible(show)
        requireView().recyclerView.post { adapter.setCompanies(companies) }
    }

    // endregion

    private inner class CompaniesCellsAdapter : ListDelegationAdapter<MutableList<Any>>() {

        /**
         * Items start empty and are typed as Any. Each delegate claims its own kind of row, and
         * all clicks, paging and native-ad loading are forwarded to the presenter.
         */
        init {
            items = mutableListOf()
            delegatesManager.addDelegate(CompanyButtonsSliderAdapterDelegate { presenter.onButtonClick(it) })
            delegatesManager.addDelegate(CompanyStocksSliderAdapterDelegate(
                feedConfig.blockIdNewsNative,
                { presenter.onStockClick(it) },
                { presenter.loadNextStocksPage() },
                { presenter.getNativeAds(it) }
            ))
            delegatesManager.addDelegate(CompanyCellAdapterDelegate { presenter.onCompanyClick(it) })
        }

        /**
         * Every Company is removed wherever it sits and the new list is appended at the end. For
         * example, [buttons, stocks, A, B] with [C] becomes [buttons, stocks, C]. A full refresh
         * is signalled because the count of rows changes.
         */
        fun setCompanies(companies: List<Company>) {
            items.removeAll { it is Company }
            items.addAll(companies)
            notifyDataSetChanged()
        }

        /**
         * Stocks sit at 1 when a button row exists and at 0 otherwise. For example, with [buttons,
         * A] the first call inserts at 1, giving [buttons, stocks, A], and later calls replace
         * position 1. The list scrolls to the top only on the first insert.
         */
        fun setStocks(stocks: List<News>) {
            val stocksExists = items.any { it is CompanyNewsWrapper }
            val index = if (items.any { it is CompanyButtonsWrapper }) 1 else 0
            if (stocksExists) {
                items[index] = CompanyNewsWrapper(stocks)
                notifyItemChanged(index)
            } else {
                items.add(index, CompanyNewsWrapper(stocks))
                notifyItemInserted(index)
                requireView().recyclerView.smoothScrollToPosition(0)
            }
        }

        /**
         * Buttons always take position 0. The first insert shifts any stock row to 1, which
         * matches the index setStocks computes.
         */
        fun setButtons(data: List<DynamicButton>) {
            val buttonsExists = items.any { it is CompanyButtonsWrapper }
            if (buttonsExists) {
                items[0] = CompanyButtonsWrapper(data)
                notifyItemChanged(0)
            } else {
                items.add(0, CompanyButtonsWrapper(data))
                notifyItemInserted(0)
                requireView().recyclerView.smoothScrollToPosition(0)
            }
        }

        /**
         * Only children currently attached to the recycler are visited, so stock sliders scrolled
         * off screen are not asked to save.
         */
        fun saveState() {
            for (childIndex in 0 until requireView().recyclerView.childCount) {
                val childViewHolder = requireView().recyclerView.getChildViewHolder(
                    requireView().recyclerView.getChildAt(childIndex)
                )
                when (childViewHolder) {
                    is CompanyStocksSliderAdapterDelegate.ViewHolder -> childViewHolder.saveState()
                }
            }
        }
    }
}
