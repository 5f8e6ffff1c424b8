/*
 * Shows a company's orders, or all orders, as a paged list with pull-to-refresh, and forwards
 * clicks, retries and back presses to OrdersPresenter. The presenter is built once in
 * providePresenter from the company id stored in the arguments. It then drives the screen through
 * the OrdersView callbacks, which switch between full-screen progress, the list, the empty text
 * and the retry error. The inner adapter holds the orders plus an optional trailing progress row,
 * and asks for the next page as binding nears the end of the list.
 */
package ru.dramenia.app.ui.order

import android.graphics.PorterDuff
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import kotlinx.android.synthetic.main.fragment_orders.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.Pages
import ru.dramenia.app.R
import ru.dramenia.app.domain.order.OrderExtended
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.isOverCome
import ru.dramenia.app.extension.visible
import ru.dramenia.app.presentation.order.OrdersPresenter
import ru.dramenia.app.presentation.order.OrdersStartParams
import ru.dramenia.app.presentation.order.OrdersView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.order.OrderAdapterDelegate
import ru.dramenia.app.ui.global.list.progress.ProgressAdapterDelegate
import ru.dramenia.app.ui.global.list.progress.ProgressItem
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground
import ru.dramenia.app.ui.global.widget.appbar.AppBar

import toothpick.Toothpick
import toothpick.config.Module

class OrdersListFragment : BaseFragment(), OrdersView {

    companion object {

        private const val ARG_COMPANY_ID = "arg_company_id"

        /**
         * Arguments are set only when params are given, and the id key is written only when
         * companyId is non-null.
         */
        fun newInstance(startParams: OrdersStartParams?) = OrdersListFragment()
            .apply {
                if (startParams != null)
                    arguments = Bundle().apply {
                        startParams.companyId?.let {
                            putLong(ARG_COMPANY_ID, it)
                        }
                    }
            }
    }

    override val layoutRes: Int = R.layout.fragment_orders

    @InjectPresenter
    lateinit var presenter: OrdersPresenter

    private val adapter: OrdersListAdapter by lazy {
        OrdersListAdapter()
    }

    /**
     * Bundle.getLong returns 0 for a missing key, so a bundle without the id also gives 0, which
     * providePresenter turns into null.
     */
    private fun getCompanyId() = if (arguments != null) arguments?.getLong(ARG_COMPANY_ID) else null

    @ProvidePresenter
    fun providePresenter(): OrdersPresenter {
        // The child scope is opened under the activity scope, so the presenter can resolve both
        // the InitParams bound here and the dependencies from the activity scope.
        val scope = Toothpick.openScopes("main_activity_scope", "orders_list_scope").apply {
            installModules(object : Module() {
                init {
                    bind(OrdersPresenter.InitParams::class.java).toInstance(
                        OrdersPresenter.InitParams(
                            // a company id of 0 is passed on as no company
                            companyId = if (getCompanyId() != 0L) getCompanyId() else null
                        )
                    )
                }
            })
        }

        val presenter = scope.getInstance(OrdersPresenter::class.java)
        // The scope is closed as soon as the presenter exists, so the InitParams binding only
        // takes effect for this one creation.
        Toothpick.closeScope("orders_list_scope")
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Toothpick.inject(this, Toothpick.openScopes("main_activity_scope"))
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        appBar.setTitle(requireContext().getConfigString("page_my_orders"))

        appBar.setNavigationListener("mat/ic_arrow_back:000000") {
            presenter.onBackPressed()
        }

        swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        val decoration = DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.div_simple)?.let { decoration.setDrawable(it) }
        recyclerView.addItemDecoration(decoration)

        emptyAction.background = ButtonAccentRoundBackground(requireContext(), requireContext().getAccentColor())

        progressBar.indeterminateDrawable.setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onResume() {
        // Called on every resume, so the list reloads each time the screen comes back into view.
        presenter.refresh()
        super.onResume()
    }

    override fun showRefreshProgress(show: Boolean) {
        // Posted so the change runs after pending layout, and the ?. skips it if the view is
        // already gone when the runnable runs.
        swipeRefreshLayout.post { swipeRefreshLayout?.isRefreshing = show }
    }

    override fun showEmptyProgress(show: Boolean) {
        progressLayout.visible(show)
        swipeRefreshLayout.visible(!show)
        // Clears any pull-to-refresh spinner, so only the full-screen progress is visible.
        swipeRefreshLayout.post { swipeRefreshLayout?.isRefreshing = false }
    }

    override fun showPageProgress(show: Boolean) {
        // Posted because this can be triggered from onBindViewHolder through loadNextPage, and
        // RecyclerView does not allow adapter changes during a layout pass.
        recyclerView.post { adapter.showProgress(show) }
    }

    override fun showEmptyView(show: Boolean) {
        emptyLayout.visible(show)
        // The plain empty state hides the action button, because the retry action belongs only to
        // the error state.
        emptyAction.visible(false)
        emptyText.text = requireContext().getConfigString("placeholder_globalsearch_empty_title")
    }

    override fun showEmptyError(show: Boolean, message: String?) {
        emptyLayout.visible(show)
        emptyAction.visible(true)
        emptyAction.text = requireContext().getConfigString("label_retry")
        emptyAction.setOnClickListener {
            presenter.refresh()
        }
        emptyText.text = requireContext().getConfigString("error_data_load")
    }

    override fun showOrders(show: Boolean, orders: List<OrderExtended>) {
        recyclerView.visible(show)
        adapter.setData(orders)
    }

    /**
     * Items are OrderExtended rows with at most one ProgressItem, which is always kept as the last
     * element.
     */
    internal inner class OrdersListAdapter : ListDelegationAdapter<MutableList<Any>>() {

        init {
            items = ArrayList()

            delegatesManager.addDelegate(OrderAdapterDelegate({
                presenter.onOrderClick(it)
            }, {
                presenter.onOrderReviewClick(it)
            }))

            delegatesManager.addDelegate(ProgressAdapterDelegate())
        }

        /**
         * Keeps the footer across reloads, so [o1, o2, Progress] given three new orders becomes
         * [n1, n2, n3, Progress].
         */
        fun setData(events: List<OrderExtended>) {
            val isProgress = isProgress()

            items.clear()
            items.addAll(events)

            if (isProgress) {
                items.add(ProgressItem())
            }

            notifyDataSetChanged()
        }

        fun showProgress(isVisible: Boolean) {

            val last = isProgress()

            // Adds or removes a row only when the requested state differs, so repeated calls never
            // stack footers.
            if (isVisible && !last) {
                items.add(ProgressItem())
            } else if (!isVisible && last) {
                items.remove(items.last())
            }

            notifyDataSetChanged()
        }

        /**
         * An empty list counts as having no footer, which also keeps last() from throwing.
         */
        private fun isProgress() = if (!items.isEmpty()) items.last() is ProgressItem else false

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
            super.onBindViewHolder(holder, position, payloads)

            // asks for the next page once the bound position comes near the end of the list
            isOverCome(position, itemCount, Pages.Order.ORDER_PAGE_SIZE) {
                presenter.loadNextPage()
            }
        }
    }
}
