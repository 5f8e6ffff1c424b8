/*
 * Lets the Moxy framework create the selection fragment's presenter and attach it to the fragment.
 * getPresenterFields reports one field, named "presenter", with a null tag and the
 * DynamicEntitiesSelectionPresenter type. For that field, the framework gets an instance through
 * providePresenter, which defers to the fragment's own provider, and hands it back through bind.
 */
package ru.dramenia.app.ui.dynamicentity.selection

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.dynamicentity.selection.DynamicEntitiesSelectionPresenter

open class `DynamicEntitiesSelectionFragment$$PresentersBinder` :
    moxy.PresenterBinder<DynamicEntitiesSelectionFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in DynamicEntitiesSelectionFragment>> {
        // Capacity 1 matches the single presenter field.
        val presenterBinders = java.util.ArrayList<PresenterField<in DynamicEntitiesSelectionFragment>>(1)
        presenterBinders.add(PresenterBinder())
        return presenterBinders
    }

    inner class PresenterBinder : PresenterField<DynamicEntitiesSelectionFragment>("presenter",
        null, DynamicEntitiesSelectionPresenter::class.java) {

        override fun bind(
            target: DynamicEntitiesSelectionFragment,
            presenter: MvpPresenter<*>?
        ) {
            // The cast throws if the framework passes a presenter of any other type.
            target.presenter = presenter as DynamicEntitiesSelectionPresenter
        }

        override fun providePresenter(targetInt: DynamicEntitiesSelectionFragment): MvpPresenter<*> {

            return targetInt.providePresenter()
        }
    }
}
