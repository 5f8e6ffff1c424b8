/*
 * Moxy presenter binder for CompanySelectionFragment, declaring its single presenter field so Moxy
 * can create the presenter and attach it to the fragment.
 */
package ru.dramenia.app.ui.companyselection

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.dramenia.app.presentation.companyselection.CompanySelectionPresenter

class `CompanySelectionFragment$$PresentersBinder` : moxy.PresenterBinder<CompanySelectionFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CompanySelectionFragment>> {
        return mutableListOf(PresenterBinder())
    }

    /**
     * The field is named "presenter" with a null tag; creation goes through the fragment's
     * providePresenter, so its Toothpick setup runs.
     */
    inner class PresenterBinder : PresenterField<CompanySelectionFragment>(
        "presenter",
        null,
        CompanySelectionPresenter::class.java
    ) {
        override fun bind(target: CompanySelectionFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CompanySelectionPresenter
        }

        override fun providePresenter(delegateTarget: CompanySelectionFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }

}
