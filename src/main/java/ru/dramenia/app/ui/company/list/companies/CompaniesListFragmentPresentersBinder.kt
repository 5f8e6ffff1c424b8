/*
 * Connects CompaniesListFragment's presenter field to Moxy. getPresenterFields returns a single
 * PresenterField. Its providePresenter calls the fragment's own providePresenter, and its bind
 * assigns the result back to the fragment.
 */
package ru.dramenia.app.ui.company.list.companies

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.company.list.companies.CompaniesListPresenter

class `CompaniesListFragment$$PresentersBinder` : moxy.PresenterBinder<CompaniesListFragment>() {
    override fun getPresenterFields() = mutableListOf<PresenterField<in CompaniesListFragment>>(PresenterBinder())

    inner class PresenterBinder : PresenterField<CompaniesListFragment>(
            "presenter", null, CompaniesListPresenter::class.java
    ) {
        public override fun bind(fragment: CompaniesListFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy passes a presenter of another type.
            fragment.presenter = presenter as CompaniesListPresenter
        }

        public override fun providePresenter(fragment: CompaniesListFragment): MvpPresenter<*> =
                fragment.providePresenter()
    }
}
