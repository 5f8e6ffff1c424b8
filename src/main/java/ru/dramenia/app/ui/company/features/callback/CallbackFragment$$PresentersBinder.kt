/*
 * Binding for CallbackFragment. Moxy gets a single presenter entry from getPresenterFields, which
 * asks the fragment's providePresenter for a CallbackPresenter whenever one must be created. bind
 * then casts the result and stores it in the fragment's lateinit presenter field.
 */
package ru.dramenia.app.ui.company.features.callback

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.company.features.callback.CallbackPresenter

/**
 * Lets Moxy create CallbackPresenter through providePresenter and assign it to the presenter field of the
 * fragment.
 */
class `CallbackFragment$$PresentersBinder` : moxy.PresenterBinder<CallbackFragment>() {
    override fun getPresenterFields() = listOf<PresenterField<in CallbackFragment>>(PresenterBinder())

    inner class PresenterBinder : moxy.presenter.PresenterField<CallbackFragment>("presenter", null, CallbackPresenter::class.java) {
        override fun providePresenter(delegateView: CallbackFragment) = delegateView.providePresenter()
        override fun bind(delegateView: CallbackFragment, presenter: MvpPresenter<*>?) {
            delegateView.presenter = presenter as CallbackPresenter
        }
    }
}
