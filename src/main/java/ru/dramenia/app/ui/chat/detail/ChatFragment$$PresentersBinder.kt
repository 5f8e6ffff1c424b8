/*
 * Binding for ChatFragment. Moxy gets a single presenter entry from getPresenterFields and calls
 * its providePresenter to have the fragment build a ChatPresenter. bind then writes the result
 * into the fragment's lateinit presenter field.
 */
package ru.dramenia.app.ui.chat.detail

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.chat.detail.ChatPresenter

/**
 * Lets Moxy create ChatPresenter through providePresenter and assign it to the presenter field of the
 * fragment.
 */
class `ChatFragment$$PresentersBinder` : moxy.PresenterBinder<ChatFragment>() {
    override fun getPresenterFields() = listOf<PresenterField<in ChatFragment>>(PresenterBinder())

    /**
     * The name "presenter" matches the fragment property that bind assigns, and ChatPresenter is
     * the type the cast in bind expects.
     */
    inner class PresenterBinder : moxy.presenter.PresenterField<ChatFragment>("presenter", null, ChatPresenter::class.java) {
        override fun providePresenter(delegateView: ChatFragment) = delegateView.providePresenter()
        override fun bind(delegateView: ChatFragment, presenter: MvpPresenter<*>?) {
            delegateView.presenter = presenter as ChatPresenter
        }
    }
}
