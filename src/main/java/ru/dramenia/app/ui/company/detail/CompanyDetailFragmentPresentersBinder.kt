/*
 * Binds the fragment's presenter for Moxy: getPresenterFields returns one field, whose
 * providePresenter delegates creation to the fragment's providePresenter and whose bind writes the
 * resulting instance into the fragment's presenter property.
 */
package ru.dramenia.app.ui.company.detail

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.dramenia.app.presentation.company.detail.CompanyDetailPresenter

class `CompanyDetailFragment$$PresentersBinder` : moxy.PresenterBinder<CompanyDetailFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CompanyDetailFragment>> = mutableListOf<PresenterField<in CompanyDetailFragment>>().apply {
        add(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<CompanyDetailFragment>("presenter", null, CompanyDetailPresenter::class.java) {
        override fun providePresenter(delegateTarget: CompanyDetailFragment): MvpPresenter<*> = delegateTarget.providePresenter()

        override fun bind(delegateTarget: CompanyDetailFragment, presenter: MvpPresenter<*>?) {
            // A null or non-CompanyDetailPresenter argument makes this cast throw.
            delegateTarget.presenter = presenter as CompanyDetailPresenter
        }
    }
}
