/*
 * Lets Moxy fill DynamicEntityDetailFragment's presenter field. Its single PresenterField asks the
 * fragment's providePresenter for an instance, then assigns whatever presenter Moxy supplies to
 * the field.
 */
package ru.dramenia.app.ui.dynamicentity.detail

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.dramenia.app.presentation.dynamicentity.detail.DynamicEntityDetailPresenter

class `DynamicEntityDetailFragment$$PresentersBinder` : moxy.PresenterBinder<DynamicEntityDetailFragment>() {
  override fun getPresenterFields(): List<PresenterField<in DynamicEntityDetailFragment>> = arrayListOf(
      PresenterBinder()
  )


  inner class PresenterBinder : PresenterField<DynamicEntityDetailFragment>("presenter", null, DynamicEntityDetailPresenter::class.java) {
    override fun bind(target: DynamicEntityDetailFragment, presenter: MvpPresenter<*>) {
      // The cast throws ClassCastException if Moxy supplies any other presenter type.
      target.presenter = presenter as DynamicEntityDetailPresenter
    }

    override fun providePresenter(target: DynamicEntityDetailFragment): MvpPresenter<*> {
      return target.providePresenter()
    }

  }
}
