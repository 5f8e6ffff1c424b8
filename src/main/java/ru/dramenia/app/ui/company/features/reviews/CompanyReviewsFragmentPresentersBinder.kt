/*
 * Tells Moxy how to create and inject the presenter field of CompanyReviewsFragment: one field,
 * named presenter, of type CompanyReviewsPresenter.
 */
package ru.dramenia.app.ui.company.features.reviews

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.dramenia.app.presentation.company.features.reviews.CompanyReviewsPresenter

class `CompanyReviewsFragment$$PresentersBinder` : moxy.PresenterBinder<CompanyReviewsFragment>() {
    override fun getPresenterFields(): List<PresenterField<in CompanyReviewsFragment>> {
        return arrayListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<CompanyReviewsFragment>("presenter", null, CompanyReviewsPresenter::class.java) {
        override fun bind(fragment: CompanyReviewsFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as CompanyReviewsPresenter
        }

        /**
         * Creation goes through the fragment's own providePresenter, so the scoped Toothpick setup
         * runs; bind then assigns the result.
         */
        override fun providePresenter(fragment: CompanyReviewsFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }
}
