/*
 * A Moxy presenter binder for ProfileHistoryFragment that declares its single presenter field,
 * named "presenter" and untagged. Moxy obtains the instance through the fragment's
 * providePresenter, then binds it into the fragment's lateinit field before the fragment uses it.
 */
package ru.dramenia.app.ui.profile.history

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.dramenia.app.presentation.profile.history.ProfileHistoryPresenter

class `ProfileHistoryFragment$$PresentersBinder` : moxy.PresenterBinder<ProfileHistoryFragment>() {

  override fun getPresenterFields() = listOf(PresenterBinder())


  inner class PresenterBinder : PresenterField<ProfileHistoryFragment>(
      "presenter",
      null,
      ProfileHistoryPresenter::class.java
  ) {

    override fun bind(target: ProfileHistoryFragment, presenter: MvpPresenter<*>) {
      // The cast throws if the supplied presenter is not a ProfileHistoryPresenter.
      target.presenter = presenter as ProfileHistoryPresenter
    }

    override fun providePresenter(target: ProfileHistoryFragment) = target.providePresenter()
  }
}
