/*
 * Connects the fragment's presenter field to Moxy through one PresenterField entry named
 * "presenter". Creating the presenter is delegated to the fragment's providePresenter, and the
 * result is then stored back into the fragment's lateinit presenter field.
 */
package ru.dramenia.app.ui.dynamicentity.list

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.dynamicentity.list.DynamicEntitiesListPresenter

class `DynamicEntitiesListFragment$$PresentersBinder` : moxy.PresenterBinder<DynamicEntitiesListFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in DynamicEntitiesListFragment>> = mutableListOf(
        PresenterBinder()
    )

    inner class PresenterBinder
        : PresenterField<DynamicEntitiesListFragment>("presenter", null, DynamicEntitiesListPresenter::class.java) {

        override fun bind(target: DynamicEntitiesListFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the presenter handed in for this field comes from
            // providePresenter, which returns a DynamicEntitiesListPresenter.
            target.presenter = presenter as DynamicEntitiesListPresenter
        }

        override fun providePresenter(delegate: DynamicEntitiesListFragment): MvpPresenter<*> = delegate.providePresenter()
    }
}
