/*
 * Lets Moxy obtain MainActivity's presenter through providePresenter and assign it to the
 * activity's presenter field.
 */
package ru.dramenia.app.ui.main

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.main.MainPresenter

class `MainActivity$$PresentersBinder` : moxy.PresenterBinder<MainActivity>() {
    override fun getPresenterFields() = listOf<PresenterField<in MainActivity>>(PresenterBinder())

    inner class PresenterBinder : moxy.presenter.PresenterField<MainActivity>("presenter", null, MainPresenter::class.java) {
        override fun providePresenter(delegateView: MainActivity) = delegateView.providePresenter()
        // The cast expects the MainPresenter that providePresenter returned.
        override fun bind(delegateView: MainActivity, presenter: MvpPresenter<*>?) {
            delegateView.presenter = presenter as MainPresenter
        }
    }
}
