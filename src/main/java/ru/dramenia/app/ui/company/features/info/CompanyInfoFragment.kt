/*
 * Shows a company's info as a scrolling list. newInstance packs a company id and a screen-mode
 * flag into the arguments, and providePresenter builds the presenter from a company scope keyed by
 * that id. The presenter then pushes a name, list items and progress back through the
 * CompanyInfoView methods. The screen-mode flag, read in onCreateView, picks either the full
 * layout with app bar and pull-to-refresh or an embedded layout, and every later call that touches
 * those widgets checks it first. Clicks on location, contact and branch items go to the
 * presenter's onInfoItemClick.
 */
package ru.dramenia.app.ui.company.features.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.R
import ru.dramenia.app.di.module.CompanyModule
import ru.dramenia.app.domain.company.CompanyInfo
import ru.dramenia.app.presentation.company.features.info.CompanyInfoPresenter
import ru.dramenia.app.presentation.company.features.info.CompanyInfoStartParams
import ru.dramenia.app.presentation.company.features.info.CompanyInfoView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.company.info.CompanyInfoBranchAdapterDelegate
import ru.dramenia.app.ui.global.list.company.info.CompanyInfoContactAdapterDelegate
import ru.dramenia.app.ui.global.list.company.info.CompanyInfoDescriptionAdapterDelegate
import ru.dramenia.app.ui.global.list.company.info.CompanyInfoLocationsAdapterDelegate
import ru.dramenia.app.ui.global.list.company.info.CompanyInfoSectionTitleAdapterDelegate
import ru.dramenia.app.ui.global.widget.appbar.AppBar

import toothpick.Toothpick

class CompanyInfoFragment : BaseFragment(), CompanyInfoView {

    companion object {
        private const val ARG_COMPANY_ID = "arg_company_id"
        private const val ARG_SCREEN_MODE = "arg_screen_mode"

        /**
         * Values go into the arguments Bundle so that a fragment recreated by the system gets the
         * same id and mode back.
         */
        fun newInstance(startParams: CompanyInfoStartParams): CompanyInfoFragment {
            val fragment = CompanyInfoFragment()
            val args = Bundle()
            args.putLong(ARG_COMPANY_ID, startParams.companyId)
            args.putBoolean(ARG_SCREEN_MODE, startParams.screenMode)
            fragment.arguments = args
            return fragment
        }
    }

    @InjectPresenter
    lateinit var presenter: CompanyInfoPresenter

    override val layoutRes = R.layout.fragment_company_info

    /**
     * Reads 0 when no arguments were set, for example on a fragment not created through
     * newInstance.
     */
    private val companyId: Long
        get() = arguments?.getLong(ARG_COMPANY_ID) ?: 0L

    /**
     * Opens the company scope as a child of the main activity scope and installs a module built
     * for this fragment's company id. It takes the presenter from that scope, then closes the
     * company scope before returning, so a later call opens the scope again with its own id.
     */
    @ProvidePresenter
    fun providePresenter(): CompanyInfoPresenter {
        val companyScope =
            Toothpick.openScopes("main_activity_scope", "company_scope")
        companyScope.installModules(
            CompanyModule(companyId)
        )
        val presenter = companyScope.getInstance(CompanyInfoPresenter::class.java)
        Toothpick.closeScope("company_scope")
        return presenter
    }

    private val adapter by lazy { CompanyInfoAdapter() }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back navigation and pull-to-refresh exist only in the full layout, so the embedded
        // layout skips both listeners.
        if (screenMode) {
            requireView().findViewById<AppBar>(R.id.appBar)
                .setNavigationListener("mat/ic_arrow_back:000000") {
                    presenter.onBackPressed()
                }
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                .setOnRefreshListener { presenter.refresh() }
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@CompanyInfoFragment.adapter
            // A fixed size lets the list skip measuring itself again when only its item contents
            // change.
            setHasFixedSize(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance keeps this fragment object, and with it the lazily built adapter and
        // its items, across configuration changes.
        retainInstance = true
    }

    /**
     * Stays false until onCreateView reads the argument, so methods that check it before then
     * behave as in embedded mode.
     */
    private var screenMode: Boolean = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Screen mode uses the full layout with app bar; otherwise the embedded one
        screenMode = arguments?.getBoolean(ARG_SCREEN_MODE) ?: false
        return if (screenMode)
            // The full layout comes from layoutRes through BaseFragment.
            super.onCreateView(inflater, container, savedInstanceState)
        else {
            inflater.inflate(
                R.layout.fragment_company_detail_info,
                container,
                false
            )
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showCompanyName(name: String?) {
        // The title lives only in the app bar, which the embedded layout lacks, so in that mode
        // the name is dropped.
        if (screenMode)
            requireView().findViewById<AppBar>(R.id.appBar).setTitle(name)
    }

    override fun showCompanyInfo(items: List<CompanyInfo>) {
        adapter.setData(items)
    }

    override fun showProgress(show: Boolean) {
        // Progress is shown only by the refresh spinner of the full layout, so in embedded mode
        // this call does nothing.
        if (screenMode)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                .isRefreshing = show
    }

    /**
     * Items are stored as Any, and each delegate handles the CompanyInfo entries it can render.
     * The three delegates given a lambda send the clicked item to the presenter.
     */
    private inner class CompanyInfoAdapter : ListDelegationAdapter<MutableList<Any>>() {
        init {
            items = mutableListOf()
            delegatesManager.addDelegate(CompanyInfoLocationsAdapterDelegate {
                presenter.onInfoItemClick(it)
            })
            delegatesManager.addDelegate(
                CompanyInfoDescriptionAdapterDelegate()
            )
            delegatesManager.addDelegate(
                CompanyInfoContactAdapterDelegate {
                    presenter.onInfoItemClick(it)
                }
            )
            delegatesManager.addDelegate(
                CompanyInfoSectionTitleAdapterDelegate()
            )
            delegatesManager.addDelegate(
                CompanyInfoBranchAdapterDelegate {
                    presenter.onInfoItemClick(it)
                }
            )
        }

        fun setData(data: List<CompanyInfo>) {
            // Replaces the whole list and redraws every row, so an empty list clears the screen.
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }
    }

}
