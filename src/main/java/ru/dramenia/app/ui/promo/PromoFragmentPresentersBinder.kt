/*
 * Tells Moxy how to create and assign the fragment's single presenter. Its one field, named
 * "presenter", hands creation to PromoFragment.providePresenter and writes the result into the
 * fragment's presenter property.
 */
package ru.dramenia.app.ui.promo

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.promo.PromoPresenter

class `PromoFragment$$PresentersBinder` : moxy.PresenterBinder<PromoFragment>() {

    inner class PresenterBinder : PresenterField<PromoFragment>("presenter", null,
        PromoPresenter::class.java
    ) {
        override fun bind(fragment: PromoFragment?, presenter: MvpPresenter<*>?) {
            // Casts the given presenter to PromoPresenter and throws if the fragment is null.
            fragment!!.presenter = presenter as PromoPresenter
        }

        override fun providePresenter(fragment: PromoFragment?): MvpPresenter<*> =
            fragment!!.providePresenter()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in PromoFragment>> =
        arrayListOf<PresenterField<in PromoFragment>>(
            PresenterBinder())
}
