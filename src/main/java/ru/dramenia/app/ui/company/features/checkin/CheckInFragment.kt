/*
 * Shows a company's logo and a selectable list of its branches, and forwards close, back, done and
 * branch-row taps to a Moxy presenter. The presenter is built from a Toothpick child scope set up
 * with the company id from the fragment arguments. It pushes state back through showCompany,
 * showBranches and showLoading. The status bar is made dark when the fragment is created and light
 * again only when the fragment is destroyed while being removed.
 */
package ru.dramenia.app.ui.company.features.checkin

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import kotlinx.android.synthetic.main.fragment_check_in.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.R
import ru.dramenia.app.di.module.CompanyModule
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.loadRoundedImage
import ru.dramenia.app.extension.setDarkStatusBar
import ru.dramenia.app.extension.setLightStatusBar
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.navigation.TransparentScreen
import ru.dramenia.app.presentation.company.CompanyInitParams
import ru.dramenia.app.presentation.company.CompanySelectionWrapper
import ru.dramenia.app.presentation.company.features.checkin.CheckInPresenter
import ru.dramenia.app.presentation.company.features.checkin.CheckInView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.company.BranchSelectionAdapterDelegate
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground

import toothpick.Toothpick

class CheckInFragment : BaseFragment(), CheckInView, TransparentScreen {

    companion object {
        private const val ARG_COMPANY_ID = "arg_company_id"

        /**
         * Only companyId is copied into the arguments, so any other values in startParams are lost
         * when the fragment is recreated.
         */
        fun newInstance(startParams: CompanyInitParams): CheckInFragment {
            val fragment = CheckInFragment()
            val args = Bundle()
            args.putLong(ARG_COMPANY_ID, startParams.companyId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Falls back to 0L when the fragment has no arguments, for example if it was created without
     * newInstance.
     */
    private val companyId: Long
        get() = arguments?.getLong(ARG_COMPANY_ID) ?: 0L

    @InjectPresenter
    lateinit var presenter: CheckInPresenter

    override val layoutRes: Int = R.layout.fragment_check_in

    /**
     * Created once for each fragment instance and attached to each new view in onActivityCreated.
     */
    private val branchesAdapter = CallbackBranchesAdapter()

    @ProvidePresenter
    fun providePresenter(): CheckInPresenter {
        // Opening both names makes company_scope a child of main_activity_scope, so the presenter
        // can receive bindings from both scopes. The module must be installed before getInstance
        // so that it can supply the companyId binding.
        val scope = Toothpick.openScopes("main_activity_scope", "company_scope").apply {
            installModules(CompanyModule(companyId))
        }

        // The company scope is only needed while the presenter is being built
        return scope.getInstance(CheckInPresenter::class.java).also {
            Toothpick.closeScope("company_scope")
        }
    }

    /**
     * When the fragment is recreated, for example on rotation, isRemoving is false in onDestroy,
     * so the dark status bar set here stays in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.apply {
            setDarkStatusBar()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        appBar.run {
            setTitle(requireContext().getConfigString("page_checkin"))

            setNavigationListener("mat/ic_close:000000") {
                presenter.onBackPressed()
            }
        }

        checkInDone.run {
            text = requireContext().getConfigString("button_company_checkin")
            setOnClickListener {
                presenter.onDoneClick()
            }
        }

        checkInRecyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = branchesAdapter
            // If the drawable resource cannot be resolved, the decoration keeps its default
            // divider.
            addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).also {
                    ContextCompat.getDrawable(requireContext(), R.drawable.div_simple_thin)
                        ?.let { drawable -> it.setDrawable(drawable) }
                }
            )
        }

        checkInDone.background = ButtonAccentRoundBackground(requireContext(), requireContext().getAccentColor())
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isRemoving) {
            activity?.apply {
                setLightStatusBar()
            }
        }
    }

    /**
     * Navigation is left to the presenter instead of being handled by the fragment.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showCompany(company: Company) {
        checkInCompanyAvatar.loadRoundedImage(company.logotype, placeholder = R.drawable.placeholder_image_round)
    }

    /**
     * Each call makes the list and its title visible and replaces all rows with the new branches.
     */
    override fun showBranches(branches: List<CompanySelectionWrapper>) {
        checkInRecyclerView.visible(true)
        checkInBranchSelectionTitle.text = requireContext().getConfigString("label_checkin_change_branch")
        checkInBranchSelectionTitle.visible(true)
        branchesAdapter.setData(branches)
    }

    override fun showLoading(progress: Boolean) {
        showProgressDialog(progress)
    }

    /**
     * An inner class, so the click callback reads the fragment's presenter when a row is tapped,
     * after Moxy has injected it.
     */
    inner class CallbackBranchesAdapter : ListDelegationAdapter<MutableList<Any>>() {
        init {
            this.items = mutableListOf()

            delegatesManager.addDelegate(
                BranchSelectionAdapterDelegate {
                    presenter.onItemClick(it)
                }
            )
        }

        /**
         * An empty list clears every row, and notifyDataSetChanged redraws the whole list.
         */
        fun setData(data: List<CompanySelectionWrapper>) {
            items?.clear()
            items?.addAll(data)
            notifyDataSetChanged()
        }
    }
}
