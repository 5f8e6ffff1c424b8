/*
 * Connects Moxy to the fragment's presenter field. It reports a single presenter field, creates
 * the presenter through the fragment's providePresenter, and assigns the result back to that
 * field.
 */
package ru.dramenia.app.ui.timeslotselection

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.timeslotselection.TimeSlotSelectionPresenter

class `TimeSlotSelectionFragment$$PresentersBinder` : moxy.PresenterBinder<TimeSlotSelectionFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in TimeSlotSelectionFragment>> {

        val presenters = ArrayList<PresenterField<in TimeSlotSelectionFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<TimeSlotSelectionFragment>("presenter", null, TimeSlotSelectionPresenter::class.java) {
        override fun bind(target: TimeSlotSelectionFragment?, presenter: MvpPresenter<*>?) {
            // Assumes Moxy passes a non-null fragment, and the cast holds because providePresenter
            // returns this presenter type.
            target!!.presenter = presenter as TimeSlotSelectionPresenter
        }

        override fun providePresenter(target: TimeSlotSelectionFragment?): MvpPresenter<*> {
            return target!!.providePresenter()
        }

    }
}
