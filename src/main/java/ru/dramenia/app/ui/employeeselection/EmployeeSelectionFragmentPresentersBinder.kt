/*
 * Tells Moxy how to create and inject this fragment's only presenter. getPresenterFields returns
 * one field descriptor. Its providePresenter calls the fragment's factory, and its bind stores the
 * result in the fragment's presenter property.
 */
package ru.dramenia.app.ui.employeeselection

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.employeeselection.EmployeeSelectionPresenter

class `EmployeeSelectionFragment$$PresentersBinder` : moxy.PresenterBinder<EmployeeSelectionFragment>() {

    inner class PresenterBinder : PresenterField<EmployeeSelectionFragment>("presenter", null, EmployeeSelectionPresenter::class.java) {
        override fun bind(target: EmployeeSelectionFragment, presenter: MvpPresenter<*>) {
            // The cast holds when the presenter comes from providePresenter, which returns exactly
            // this type.
            target.presenter = presenter as EmployeeSelectionPresenter
        }

        override fun providePresenter(target: EmployeeSelectionFragment): MvpPresenter<*> {
            return target.providePresenter()
        }

    }

    override fun getPresenterFields(): MutableList<PresenterField<in EmployeeSelectionFragment>> {
        val presenters = ArrayList<PresenterField<in EmployeeSelectionFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

}
