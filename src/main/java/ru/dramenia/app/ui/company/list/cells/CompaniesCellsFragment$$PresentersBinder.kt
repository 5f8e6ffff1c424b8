/*
 * Tells Moxy that CompaniesCellsFragment has one presenter field, "presenter", of type
 * CompaniesCellsPresenter with a null tag. Moxy builds that presenter through the fragment's
 * providePresenter and hands it back through bind, which stores it in the fragment.
 */
package ru.dramenia.app.ui.company.list.cells

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.dramenia.app.presentation.company.list.cells.CompaniesCellsPresenter

class `CompaniesCellsFragment$$PresentersBinder` : moxy.PresenterBinder<CompaniesCellsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CompaniesCellsFragment>> {
        val presenterFields = ArrayList<PresenterField<in CompaniesCellsFragment>>(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder : PresenterField<CompaniesCellsFragment>(
        "presenter",
        null,
        CompaniesCellsPresenter::class.java
    ) {
        override fun bind(target: CompaniesCellsFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter below returns a CompaniesCellsPresenter.
            target.presenter = presenter as CompaniesCellsPresenter
        }

        override fun providePresenter(delegateTag: CompaniesCellsFragment): MvpPresenter<*> {
            return delegateTag.providePresenter()
        }
    }
}
