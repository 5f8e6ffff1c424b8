/*
 * Shows one request's details as a list with pull-to-refresh, under an app bar with a back button.
 * The request id travels in the fragment arguments from newInstance to providePresenter, which
 * hands it to the presenter through a Toothpick scope. The presenter drives the screen through
 * showData and showLoading. Refresh, back and attachment taps go back to the presenter. Views are
 * looked up through requireView on every call, so these methods need the fragment's view to exist.
 */
package ru.dramenia.app.ui.request.detail

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.R
import ru.dramenia.app.presentation.dynamicentity.detail.DynamicEntityDetailViewData
import ru.dramenia.app.presentation.request.detail.RequestDetailPresenter
import ru.dramenia.app.presentation.request.detail.RequestDetailStartParams
import ru.dramenia.app.presentation.request.detail.RequestDetailView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.field.detail.DetailGroupFieldAdapterDelegate
import ru.dramenia.app.ui.global.widget.appbar.AppBar

import toothpick.Toothpick
import toothpick.config.Module

class RequestDetailFragment : BaseFragment(), RequestDetailView {

    companion object {
        private const val ARG_REQUEST_ID = "arg_request_id"

        fun newInstance(startParams: RequestDetailStartParams) = RequestDetailFragment().apply {
            val bundle = Bundle()
            bundle.putLong(ARG_REQUEST_ID, startParams.requestId)
            arguments = bundle
        }
    }

    @InjectPresenter
    lateinit var presenter: RequestDetailPresenter

    override val layoutRes = R.layout.fragment_request_detail

    private val adapter by lazy { RequestDetailAdapter() }

    /**
     * Reads the id stored by newInstance; with no arguments bundle it is 0.
     */
    private val requestId get() = arguments?.getLong(ARG_REQUEST_ID) ?: 0L

    @ProvidePresenter
    fun providePresenter(): RequestDetailPresenter {
        // Opens request_detail_scope as a child of main_activity_scope, so the presenter gets the
        // parent's bindings plus the InitParams bound below.
        val mainActivityScope = Toothpick.openScopes("main_activity_scope", "request_detail_scope")
        mainActivityScope.installModules(object : Module() {
            init {
                val params = RequestDetailPresenter.InitParams(requestId)
                bind(RequestDetailPresenter.InitParams::class.java).toInstance(params)
            }
        })
        val presenter = mainActivityScope.getInstance(RequestDetailPresenter::class.java)
        // The child scope is closed right after getInstance while the presenter lives on, so a
        // later call builds a fresh scope with the current requestId.
        Toothpick.closeScope("request_detail_scope")
        return presenter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // App bar back taps and the system back key both go to presenter.onBackPressed.
        requireView().findViewById<AppBar>(R.id.appBar).setNavigationListener("mat/ic_arrow_back:000000") { presenter.onBackPressed() }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            presenter.refresh()
        }

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showData(data: DynamicEntityDetailViewData) {
        requireView().findViewById<AppBar>(R.id.appBar).setTitle(data.title)
        adapter.setData(data.items)
    }

    override fun showLoading(progress: Boolean) {
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // The presenter turns the spinner on and off, including after a user pull.
        swipeRefreshLayout.isRefreshing = progress
    }

    inner class RequestDetailAdapter : ListDelegationAdapter<MutableList<Any>>() {

        init {
            // An empty mutable list is set so that setData can clear and refill it in place.
            items = mutableListOf()
            // Attachment clicks from group field rows are passed on to the presenter.
            delegatesManager.addDelegate(DetailGroupFieldAdapterDelegate {
                presenter.onAttachmentClick(it)
            })
        }

        fun setData(data: List<Any>) {
            items.clear()
            items.addAll(data)
            // The whole list is redrawn on each update, with no item diffing.
            notifyDataSetChanged()
        }
    }
}
