/*
 * Shows a list of one company's branches for the user to pick from, and passes item clicks, back
 * and the continue button on to a Moxy presenter. The company id and branch ids are stored in the
 * fragment arguments by newInstance. They are read back when the presenter is built in its own
 * Toothpick scope under the activity scope. The presenter pushes the list through showBranches
 * into an inner adapter, whose single delegate reports item clicks back to the presenter.
 */
package ru.dramenia.app.ui.branchselection

import android.graphics.PorterDuff
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import kotlinx.android.synthetic.main.fragment_branch_selection.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.dramenia.app.R
import ru.dramenia.app.di.module.CompanyModule
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.presentation.branchselection.BranchSelectionPresenter
import ru.dramenia.app.presentation.branchselection.BranchSelectionView
import ru.dramenia.app.presentation.company.CompanyInitParams
import ru.dramenia.app.presentation.company.CompanySelectionWrapper
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.company.CompanySelectionAdapterDelegate
import toothpick.Toothpick

class BranchSelectionFragment : BaseFragment(), BranchSelectionView {

   override val layoutRes: Int = R.layout.fragment_branch_selection

   /**
    * Reads 0 when the fragment has no arguments or the key is absent, since Bundle.getLong
    * defaults to 0.
    */
   private val companyId: Long get() = arguments?.getLong(ARG_COMPANY_ID) ?: 0
   /**
    * Falls back to an empty array when there are no arguments or no array was stored under the
    * key.
    */
   private val branchesIds: LongArray get() = arguments?.getLongArray(ARG_BRANCHES_IDS) ?: longArrayOf()

   @InjectPresenter
   lateinit var presenter: BranchSelectionPresenter

   @ProvidePresenter
   fun providePresenter(): BranchSelectionPresenter {
      // Opens the branch scope as a child of the activity scope, so the presenter can also resolve
      // bindings from the activity scope; the ids are read from the arguments at this moment.
      val scope = Toothpick.openScopes("main_activity_scope", "branch_selection_scope")
      scope.installModules(CompanyModule(companyId = companyId, brancesIds = branchesIds))
      val presenter = scope.getInstance(BranchSelectionPresenter::class.java)

      // The child scope is closed right after the instance is taken, so a later call opens a fresh
      // scope and installs a new module with the current arguments.
      Toothpick.closeScope("branch_selection_scope")
      return presenter
   }

   override fun onActivityCreated(savedInstanceState: Bundle?) {
      super.onActivityCreated(savedInstanceState)

      appBar.setTitle(requireContext().getConfigString("page_select_branch"))
      appBar.setNavigationListener("mat/ic_arrow_back:000000") { presenter.onBackPressed() }

      branchSelectionContinue.text = requireContext().getConfigString("button_auth_continue")
      branchSelectionContinue.setOnClickListener { presenter.onDoneClick() }

      recyclerView.layoutManager = LinearLayoutManager(requireContext())
      recyclerView.adapter = branchesAdapter
      val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
      // The custom divider drawable is applied only if it resolves; otherwise the default divider
      // of DividerItemDecoration stays.
      ContextCompat.getDrawable(requireContext(), R.drawable.div_simple_thin)?.let { divider.setDrawable(it) }
      recyclerView.addItemDecoration(divider)

      branchSelectionContinue.setBackgroundColor(requireContext().getAccentColor())
      progressBar.indeterminateDrawable.setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN)
   }

   override fun onBackPressed() {
      presenter.onBackPressed()
   }

   override fun showBranches(branches: List<CompanySelectionWrapper>) {
      branchesAdapter.setData(branches)
   }

   /**
    * Built during construction, before onActivityCreated attaches it; its click lambda reads
    * presenter only when an item is clicked, so the lateinit field need not be set yet.
    */
   private val branchesAdapter = BranchSelectionAdapter()

   inner class BranchSelectionAdapter : ListDelegationAdapter<MutableList<Any>>() {

      init {
         items = mutableListOf()

         delegatesManager.addDelegate(
            CompanySelectionAdapterDelegate { presenter.onItemClick(it) }
         )
      }

      // Replaces the whole list by copying data into items and then redraws every row; an empty
      // list clears the screen.
      fun setData(data: List<CompanySelectionWrapper>) {
         items.clear()
         items.addAll(data)
         notifyDataSetChanged()
      }
   }

   companion object {
      private const val ARG_COMPANY_ID = "arg_company_id"
      private const val ARG_BRANCHES_IDS = "arg_branches_ids"

      /**
       * Stores the ids from startParams in the arguments Bundle, which is where companyId and
       * branchesIds read them later.
       */
      fun newInstance(startParams: CompanyInitParams) = BranchSelectionFragment().apply {
         arguments = Bundle().apply {
            putLong(ARG_COMPANY_ID, startParams.companyId)
            putLongArray(ARG_BRANCHES_IDS, startParams.branchesIds)
         }
      }
   }
}
