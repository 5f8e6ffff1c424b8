/*
 * Connects ChatCreateDialogFragment to Moxy's presenter machinery. getPresenterFields reports the
 * fragment's single presenter field. That field gets the presenter from the fragment's
 * providePresenter and writes it back into the fragment's presenter property.
 */
package ru.dramenia.app.ui.chat.create

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.chat.create.ChatCreateDialogPresenter

class `ChatCreateDialogFragment$$PresentersBinder` : moxy.PresenterBinder<ChatCreateDialogFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ChatCreateDialogFragment>> {
        val presenters = ArrayList<PresenterField<in ChatCreateDialogFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<ChatCreateDialogFragment>(
        "presenter",
        null,
        ChatCreateDialogPresenter::class.java
    ) {

        override fun bind(target: ChatCreateDialogFragment, presenter: MvpPresenter<*>) {
            // The cast relies on Moxy handing back the instance built by providePresenter below;
            // any other type would throw ClassCastException.
            target.presenter = presenter as ChatCreateDialogPresenter
        }

        override fun providePresenter(delegateProvider: ChatCreateDialogFragment): MvpPresenter<*> {
            return delegateProvider.providePresenter()
        }
    }
}
