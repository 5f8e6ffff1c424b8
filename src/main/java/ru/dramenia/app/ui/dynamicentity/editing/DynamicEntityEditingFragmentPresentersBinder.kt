/*
 * Connects the fragment to Moxy through one presenter field named "presenter". Moxy gets the
 * instance from the fragment's providePresenter, then bind casts it and stores it in the
 * fragment's lateinit presenter field.
 */
package ru.dramenia.app.ui.dynamicentity.editing

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.dynamicentity.editing.DynamicEntityEditingPresenter

class `DynamicEntityEditingFragment$$PresentersBinder` : moxy.PresenterBinder<DynamicEntityEditingFragment>() {
    override fun getPresenterFields() = arrayListOf<PresenterField<in DynamicEntityEditingFragment>>(PresenterBinder())

    inner class PresenterBinder : PresenterField<DynamicEntityEditingFragment>("presenter", null, DynamicEntityEditingPresenter::class.java) {
        override fun bind(fragment: DynamicEntityEditingFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as DynamicEntityEditingPresenter
        }

        override fun providePresenter(fragment: DynamicEntityEditingFragment): MvpPresenter<*> = fragment.providePresenter()
    }
}
