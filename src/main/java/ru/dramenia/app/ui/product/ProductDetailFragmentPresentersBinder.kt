/*
 * Lets Moxy find and fill the fragment's presenter property. It reports a single presenter field,
 * has the fragment create the presenter with providePresenter, and assigns the result to the
 * lateinit presenter property.
 */
package ru.dramenia.app.ui.product

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.dramenia.app.presentation.product.ProductDetailPresenter

class `ProductDetailFragment$$PresentersBinder` : moxy.PresenterBinder<ProductDetailFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<in ProductDetailFragment>> {
    // The list has capacity 1 because only one presenter field is declared.
    val presenterBinders = ArrayList<PresenterField<in ProductDetailFragment>>(1)

    presenterBinders.add(PresenterBinder())

    return presenterBinders
  }

  inner class PresenterBinder : PresenterField<ProductDetailFragment>(
      "presenter",
      null,
      ProductDetailPresenter::class.java) {
    override fun bind(target: ProductDetailFragment, presenter: MvpPresenter<*>) {
      // The cast holds because providePresenter returns a ProductDetailPresenter.
      target.presenter = presenter as ProductDetailPresenter
    }

    override fun providePresenter(target: ProductDetailFragment): MvpPresenter<*> =
        target.providePresenter()
  }
}
