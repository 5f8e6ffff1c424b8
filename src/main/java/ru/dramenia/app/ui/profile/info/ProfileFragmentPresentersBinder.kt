/*
 * Lets Moxy manage ProfileFragment's single presenter field, "presenter", whose type is
 * ProfilePresenter and whose tag is null. Moxy creates the instance through the fragment's
 * providePresenter and then assigns it back to that field in bind.
 */
package ru.dramenia.app.ui.profile.info

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.dramenia.app.presentation.profile.info.ProfilePresenter

// Generated code. Do not modify!
class `ProfileFragment$$PresentersBinder` : moxy.PresenterBinder<ProfileFragment>() {
      inner class PresenterBinder : PresenterField<ProfileFragment>(
        "presenter",
      null,
      ProfilePresenter::class.java) {
    override fun bind(target: ProfileFragment, presenter: MvpPresenter<*>) {
        target.presenter = presenter as ProfilePresenter
    }

    override fun providePresenter(delegated: ProfileFragment): MvpPresenter<*> {
      return delegated.providePresenter()
    }
  }
  override fun getPresenterFields(): List<PresenterField<in ProfileFragment>> {
    return listOf(
      PresenterBinder()
    )
  }
}
