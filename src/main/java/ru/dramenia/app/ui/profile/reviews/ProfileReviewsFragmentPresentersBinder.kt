package ru.dramenia.app.ui.profile.reviews

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.profile.reviews.ProfileReviewsPresenter

/**
 * Connects the fragment's single presenter field to the presenter library. providePresenter hands
 * creation to the fragment's own providePresenter. bind casts the result and stores it in the
 * fragment's lateinit presenter, so that field is usable only after binding.
 */
class `ProfileReviewsFragment$$PresentersBinder` : moxy.PresenterBinder<ProfileReviewsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ProfileReviewsFragment>> {
        val presenters = ArrayList<PresenterField<in ProfileReviewsFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    /**
     * The field name matches the fragment property.
     */
    inner class PresenterBinder : PresenterField<ProfileReviewsFragment>("presenter", null, ProfileReviewsPresenter::class.java) {
        override fun bind(target: ProfileReviewsFragment, presenter: MvpPresenter<*>?) {
            target.presenter = (presenter as ProfileReviewsPresenter)
        }

        override fun providePresenter(target: ProfileReviewsFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
