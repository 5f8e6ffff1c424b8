/*
 * Tells Moxy how to create and attach the fragment's presenter. It declares one presenter field
 * named "presenter", gets each new instance from fragment.providePresenter, and writes it back
 * into that field with a cast.
 */
package ru.dramenia.app.ui.locality

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.locality.LocalitySelectionPresenter

class `LocalitySelectionFragment$$PresentersBinder` : moxy.PresenterBinder<LocalitySelectionFragment>() {

    public override fun getPresenterFields(): List<PresenterField<in LocalitySelectionFragment>> {
        // The capacity of 1 matches the single presenter field that is added.
        val presenters = ArrayList<PresenterField<in LocalitySelectionFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<LocalitySelectionFragment>(
            "presenter", null, LocalitySelectionPresenter::class.java) {
        public override fun bind(fragment: LocalitySelectionFragment, presenter: MvpPresenter<*>) {
            // A presenter of any other type fails this cast with a ClassCastException.
            fragment.presenter = presenter as LocalitySelectionPresenter
        }

        public override fun providePresenter(fragment: LocalitySelectionFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }
}
