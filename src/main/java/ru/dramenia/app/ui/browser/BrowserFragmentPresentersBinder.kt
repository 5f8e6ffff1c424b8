/*
 * Lets Moxy fill the presenter field of BrowserFragment. It reports a single field, gets that
 * presenter by calling the fragment's providePresenter, and binds it back into the fragment after
 * casting it to BrowserPresenter.
 */
package ru.dramenia.app.ui.browser

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.dramenia.app.presentation.browser.BrowserPresenter

class `BrowserFragment$$PresentersBinder` : moxy.PresenterBinder<BrowserFragment>() {

   override fun getPresenterFields(): MutableList<PresenterField<in BrowserFragment>> {
      val presenterFields = ArrayList<PresenterField<in BrowserFragment>>(1)
      presenterFields.add(PresenterBinder())
      return presenterFields
   }

   inner class PresenterBinder : PresenterField<BrowserFragment>(
      "presenter",
      null,
      BrowserPresenter::class.java) {

      override fun bind(delegated: BrowserFragment, presenter: MvpPresenter<*>?) {
         // The cast is unchecked, so a null presenter or one of another type throws here.
         delegated.presenter = presenter as BrowserPresenter
      }

      override fun providePresenter(delegated: BrowserFragment): MvpPresenter<*> {
         return delegated.providePresenter()
      }
   }
}
