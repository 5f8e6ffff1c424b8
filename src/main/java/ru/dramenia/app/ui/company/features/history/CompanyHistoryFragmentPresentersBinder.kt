/*
 * Gives Moxy a single presenter field, named "presenter" and with no tag, for the fragment.
 * Creation is handed to the fragment's own providePresenter, and bind stores the result into the
 * fragment's lateinit presenter field.
 */
package ru.dramenia.app.ui.company.features.history

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.company.features.history.CompanyHistoryPresenter

class `CompanyHistoryFragment$$PresentersBinder` : moxy.PresenterBinder<CompanyHistoryFragment>() {
    inner class PresenterBinder : PresenterField<CompanyHistoryFragment>(
        "presenter",
        null,
        CompanyHistoryPresenter::class.java
    ) {
        override fun bind(target: CompanyHistoryFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field is declared for CompanyHistoryPresenter.
            target.presenter = presenter as CompanyHistoryPresenter
        }
        override fun providePresenter(delegateTag: CompanyHistoryFragment): MvpPresenter<*> =
            delegateTag.providePresenter()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in CompanyHistoryFragment>> =
        mutableListOf(PresenterBinder())
}
