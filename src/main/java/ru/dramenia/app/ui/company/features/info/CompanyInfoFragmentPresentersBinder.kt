/*
 * Links CompanyInfoFragment to its Moxy presenter through a single field named "presenter" with no
 * tag. The instance is created by calling the fragment's own providePresenter, then cast and
 * written into the fragment's presenter property.
 */
package ru.dramenia.app.ui.company.features.info

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.company.features.info.CompanyInfoPresenter

class `CompanyInfoFragment$$PresentersBinder` : moxy.PresenterBinder<CompanyInfoFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CompanyInfoFragment>> {
        return mutableListOf(
            PresenterBinder()
        )
    }

    inner class PresenterBinder : PresenterField<CompanyInfoFragment>(
        "presenter",
        null,
        CompanyInfoPresenter::class.java
    ) {
        override fun bind(target: CompanyInfoFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field is declared for CompanyInfoPresenter, the type
            // providePresenter returns.
            target.presenter = presenter as CompanyInfoPresenter
        }

        override fun providePresenter(delegateTarget: CompanyInfoFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }

    }
}
