/*
 * Connects CatalogFragment to Moxy through one presenter field named "presenter". Moxy gets the
 * instance from the fragment's providePresenter and then passes it to bind, which stores it in the
 * fragment.
 */
package ru.dramenia.app.ui.catalog

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.dramenia.app.presentation.catalog.CatalogPresenter

class `CatalogFragment$$PresentersBinder` : moxy.PresenterBinder<CatalogFragment>() {

    inner class PresenterBinder :
        PresenterField<CatalogFragment>(
            "presenter",
            null,
            CatalogPresenter::class.java
        ) {

        override fun bind(
            target: CatalogFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast matches the CatalogPresenter class declared for this field.
            target.presenter = presenter as CatalogPresenter
        }

        override fun providePresenter(
            target: CatalogFragment
        ): MvpPresenter<*> {
            return target.providePresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in CatalogFragment>> {
        val presenters: MutableList<PresenterField<in CatalogFragment>> =
            ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }

}
