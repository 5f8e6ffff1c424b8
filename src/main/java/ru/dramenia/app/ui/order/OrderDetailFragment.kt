/*
 * Shows one order's details as a pull-to-refresh list. The fragment keeps the order id in its
 * arguments and builds its presenter from a Toothpick scope that binds that id. Back navigation,
 * refresh and review clicks are passed to the presenter. The presenter answers through showOrder
 * and showProgress, which fill the inner adapter and toggle the refresh spinner.
 */
package ru.dramenia.app.ui.order

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.R
import ru.dramenia.app.domain.order.OrderInfo
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.presentation.order.OrderDetailPresenter
import ru.dramenia.app.presentation.order.OrderDetailStartParams
import ru.dramenia.app.presentation.order.OrderDetailView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.order.OrderDeliveryCostAdapterDelegate
import ru.dramenia.app.ui.global.list.order.OrderInfoCommentaryAdapterDelegate
import ru.dramenia.app.ui.global.list.order.OrderInfoDeliveryItemsAdapterDelegate
import ru.dramenia.app.ui.global.list.order.OrderInfoItemsListAdapterDelegate
import ru.dramenia.app.ui.global.list.order.OrderInfoPaymentTypeAdapterDelegate
import ru.dramenia.app.ui.global.list.order.OrderInfoReviewAdapterDelegate
import ru.dramenia.app.ui.global.widget.appbar.AppBar

import toothpick.Toothpick
import toothpick.config.Module

class OrderDetailFragment : BaseFragment(), OrderDetailView {

    companion object {
        private const val ARG_ORDER_ID = "arg_order_id"

        /**
         * Without start params the bundle stays empty, so orderId later reads as 0.
         */
        fun newInstance(startParams: OrderDetailStartParams?): OrderDetailFragment {
            val fragment = OrderDetailFragment()
            val bundle = Bundle()

            startParams?.let {
                bundle.putLong(ARG_ORDER_ID, it.orderId)
            }

            fragment.arguments = bundle
            return fragment
        }
    }

    override val layoutRes: Int = R.layout.fragment_order_detail

    private val adapter: OrderDetailAdapter by lazy { OrderDetailAdapter() }

    @InjectPresenter
    lateinit var presenter: OrderDetailPresenter

    /**
     * Yields 0 both when arguments are null and when the key was never put.
     */
    private val orderId: Long
        get() = arguments?.getLong(ARG_ORDER_ID) ?: 0

    @ProvidePresenter
    fun providePresenter(): OrderDetailPresenter {
        // Opens the request detail scope as a child of the main activity scope, so the presenter
        // can use bindings from both.
        val openParentScope = Toothpick.openScopes(
            "main_activity_scope",
            "request_detail_scope"
        )

        val initParams = OrderDetailPresenter.InitParams(orderId)

        // InitParams has to be bound before getInstance, because the presenter is built with the
        // order id it carries.
        openParentScope.installModules(object : Module() {
            init {
                bind(OrderDetailPresenter.InitParams::class.java)
                    .toInstance(initParams)
            }
        })

        val presenter = openParentScope.getInstance(OrderDetailPresenter::class.java)
        // Closing the child scope here means the next call to this method opens a fresh scope with
        // its own InitParams.
        Toothpick.closeScope("request_detail_scope")
        return presenter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<AppBar>(R.id.appBar)
            .setNavigationListener(
                "mat/ic_arrow_back:000000",
                { presenter.onBackPressed() }
            )

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            presenter.refresh()
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@OrderDetailFragment.adapter
            // The cast below assumes the default item animator. With change animations off,
            // updated rows are redrawn in place rather than cross-faded.
            setHasFixedSize(true)

            (this.itemAnimator as SimpleItemAnimator)
                .supportsChangeAnimations = false

            // If div_simple cannot be loaded, the decoration keeps its default divider.
            this.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                ).apply {
                    ContextCompat.getDrawable(requireContext(), R.drawable.div_simple)?.let {
                        this.setDrawable(it)
                    }
                }
            )
        }
    }

    /**
     * Runs on every resume, including the first, so the order reloads whenever the screen comes
     * back into view.
     */
    override fun onResume() {
        presenter.refresh()

        super.onResume()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Sets the app bar title from the config string, then hands the new items to the adapter.
     */
    override fun showOrder(items: List<OrderInfo>) {
        requireView().findViewById<AppBar>(R.id.appBar).apply {
            setTitle("${requireContext().getConfigString("label_chat_cell_order_title")} №$orderId")
            setTitle(requireContext().getConfigString("label_chat_cell_order_title"))
        }

        adapter.setData(items)
    }

    override fun showProgress(show: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).let {
            it.isRefreshing = show
        }
    }

    /**
     * This is an inner class so that the review delegate's callback can reach the fragment's
     * presenter. Each OrderInfo is drawn by whichever registered delegate accepts it.
     */
    internal inner class OrderDetailAdapter : ListDelegationAdapter<MutableList<Any>>() {

        @Suppress("UNCHECKED_CAST")
        fun setData(orders: List<OrderInfo>) {
            // Replaces the whole list and rebinds every row, with no diffing between the old and
            // new items.
            items.clear()
            items.addAll(orders)
            notifyDataSetChanged()
        }

        init {
            // This list must exist before the first setData call, because setData clears and
            // refills it.
            items = ArrayList()
            delegatesManager.apply {
                // The callback is empty, so clicks from this delegate are ignored.
                addDelegate(OrderInfoItemsListAdapterDelegate {})
                addDelegate(OrderInfoDeliveryItemsAdapterDelegate())
                addDelegate(OrderInfoPaymentTypeAdapterDelegate())
                addDelegate(OrderDeliveryCostAdapterDelegate())
                addDelegate(OrderInfoCommentaryAdapterDelegate())
                addDelegate(OrderInfoReviewAdapterDelegate {
                    presenter.onOrderReviewClick(it)
                })
            }
        }
    }
}
