/*
 * Wires CheckInFragment's presenter field into Moxy. The field is declared by name, with no tag,
 * together with its presenter class. A new presenter is taken from the fragment's
 * providePresenter, and bind assigns it back to the fragment after a cast.
 */
package ru.dramenia.app.ui.company.features.checkin

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.company.features.checkin.CheckInPresenter

class `CheckInFragment$$PresentersBinder` : moxy.PresenterBinder<CheckInFragment>() {

    inner class PresenterBinder : PresenterField<CheckInFragment>(
        "presenter", null, CheckInPresenter::class.java
    ) {
        override fun bind(target: CheckInFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CheckInPresenter
        }

        override fun providePresenter(delegateProvider: CheckInFragment): MvpPresenter<*> {
            return delegateProvider.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in CheckInFragment>> =
        mutableListOf(PresenterBinder())
}
