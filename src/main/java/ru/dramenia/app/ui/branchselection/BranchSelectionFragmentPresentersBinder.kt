/*
 * Lets Moxy fill the presenter field of BranchSelectionFragment. It reports one field, gets a new
 * instance for it from the fragment's providePresenter, and writes that presenter back into the
 * fragment after casting it to BranchSelectionPresenter.
 */
package ru.dramenia.app.ui.branchselection

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.dramenia.app.presentation.branchselection.BranchSelectionPresenter

class `BranchSelectionFragment$$PresentersBinder` : moxy.PresenterBinder<BranchSelectionFragment>() {

   override fun getPresenterFields(): MutableList<PresenterField<in BranchSelectionFragment>> {
      val presenterFields = ArrayList<PresenterField<in BranchSelectionFragment>>(1)
      presenterFields.add(PresenterBinder())
      return presenterFields
   }

   inner class PresenterBinder : PresenterField<BranchSelectionFragment>(
      "presenter",
      null,
      BranchSelectionPresenter::class.java) {

      override fun bind(delegated: BranchSelectionFragment, presenter: MvpPresenter<*>?) {
         // The cast is unchecked, so a null presenter or one of another type throws here.
         delegated.presenter = presenter as BranchSelectionPresenter
      }

      override fun providePresenter(delegated: BranchSelectionFragment): MvpPresenter<*> {
         return delegated.providePresenter()
      }
   }
}
