/*
 * Connects CompanyCategoriesFragment's presenter field to Moxy. The framework asks
 * getPresenterFields for the fields to fill, builds each presenter through the fragment's
 * providePresenter, and hands it to bind, which assigns it.
 */
package ru.dramenia.app.ui.company.categories

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.company.categories.CompanyCategoriesPresenter

class `CompanyCategoriesFragment$$PresentersBinder` : moxy.PresenterBinder<CompanyCategoriesFragment>() {
    /**
     * This declares the field named presenter with a null tag, and the cast in bind relies on the
     * class registered here.
     */
    inner class PresenterBinder : PresenterField<CompanyCategoriesFragment>("presenter", null, CompanyCategoriesPresenter::class.java) {
        override fun bind(fragment: CompanyCategoriesFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as CompanyCategoriesPresenter
        }

        override fun providePresenter(fragment: CompanyCategoriesFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }

    public override fun getPresenterFields(): List<PresenterField<in CompanyCategoriesFragment>> {
        val list = java.util.ArrayList<PresenterField<in CompanyCategoriesFragment>>(1)
        list.add(PresenterBinder())
        return list
    }
}
