/*
 * Lets Moxy attach the presenter to CompaniesMapFragment without reflection: Moxy asks for the
 * fragment's presenter fields, gets the presenter through the fragment's own providePresenter, and
 * then bind writes it into the fragment's presenter property.
 */
package ru.dramenia.app.ui.company.features.map

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.dramenia.app.presentation.company.features.map.CompaniesMapPresenter

class `CompaniesMapFragment$$PresentersBinder` : moxy.PresenterBinder<CompaniesMapFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CompaniesMapFragment>> {
        return ArrayList<PresenterField<in CompaniesMapFragment>>(1).apply {
            add(PresenterBinder())
        }
    }

    inner class PresenterBinder : moxy.presenter.PresenterField<CompaniesMapFragment>("presenter",
        null, CompaniesMapPresenter::class.java) {

        override fun bind(target: CompaniesMapFragment, presenter: moxy.MvpPresenter<*>) {
            // The cast relies on Moxy supplying the presenter created for this field.
            target.presenter = presenter as CompaniesMapPresenter
        }

        override fun providePresenter(target: CompaniesMapFragment): MvpPresenter<*>
            = target.providePresenter()
    }
}
