/*
 * Connects the fragment's presenter field to Moxy: it reports one presenter field named
 * "presenter" of type ProfileRequestsPresenter. Moxy obtains the instance through the fragment's
 * providePresenter, then bind stores it in the fragment.
 */
package ru.dramenia.app.ui.profile.request

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.profile.requests.ProfileRequestsPresenter

class `ProfileRequestsFragment$$PresentersBinder` : moxy.PresenterBinder<ProfileRequestsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ProfileRequestsFragment>> {
        return mutableListOf<PresenterField<in ProfileRequestsFragment>>(PresenterBinder())
    }

    inner class PresenterBinder :
        PresenterField<ProfileRequestsFragment>("presenter", null, ProfileRequestsPresenter::class.java) {

        override fun bind(target: ProfileRequestsFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field declares ProfileRequestsPresenter as its presenter
            // class.
            target.presenter = presenter as ProfileRequestsPresenter
        }

        override fun providePresenter(delegateProvider: ProfileRequestsFragment): MvpPresenter<*> =
            delegateProvider.providePresenter()
    }
}
