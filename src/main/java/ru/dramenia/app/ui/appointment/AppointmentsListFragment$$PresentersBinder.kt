/*
 * Binds AppointmentsListFragment's presenter for Moxy, exposing a single field named "presenter"
 * with a null tag and type AppointmentsPresenter. Moxy gets the instance from the fragment's own
 * providePresenter, and bind stores it back into the fragment's lateinit field.
 */
package ru.dramenia.app.ui.appointment

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.appointment.AppointmentsPresenter

class `AppointmentsListFragment$$PresentersBinder` :
    moxy.PresenterBinder<ru.dramenia.app.ui.appointment.AppointmentsListFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ru.dramenia.app.ui.appointment.AppointmentsListFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder() : PresenterField<ru.dramenia.app.ui.appointment.AppointmentsListFragment>(
        "presenter",
        null,
        AppointmentsPresenter::class.java
    ) {
        /**
         * The cast holds because the instance passed here comes from providePresenter, which
         * returns an AppointmentsPresenter.
         */
        override fun bind(
            fragment: ru.dramenia.app.ui.appointment.AppointmentsListFragment,
            presenter: MvpPresenter<*>
        ) = fragment.run { this.presenter = presenter as AppointmentsPresenter }

        override fun providePresenter(fragment: ru.dramenia.app.ui.appointment.AppointmentsListFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }
}
