/*
 * Connects HomeFragment to Moxy through a single presenter field named presenter. Its presenter
 * comes from the fragment's own providePresenter, and bind then writes it back into the fragment's
 * presenter property.
 */
package ru.dramenia.app.ui.home

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.dramenia.app.presentation.home.HomePresenter

class `HomeFragment$$PresentersBinder` : moxy.PresenterBinder<HomeFragment>() {
    inner class PresenterBinder : moxy.presenter.PresenterField<HomeFragment>(
        "presenter",
        null,
        HomePresenter::class.java
    ) {

        override fun bind(target: HomeFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter is declared to return a HomePresenter.
            target.presenter = presenter as HomePresenter
        }

        override fun providePresenter(delegateView: HomeFragment): MvpPresenter<*> {
            return delegateView.providePresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in HomeFragment>> {
        return ArrayList<PresenterField<in HomeFragment>>(1).apply {
            add(PresenterBinder())
        }
    }
}
