/*
 * Connects the fragment to Moxy by declaring one presenter field named "presenter". When Moxy
 * needs an instance it calls the fragment's providePresenter, then uses bind to store that
 * instance in the fragment's lateinit field.
 */
package ru.dramenia.app.ui.chat.create

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.chat.create.ChatCreatePresenter

class `ChatCreateFragment$$PresentersBinder` : moxy.PresenterBinder<ChatCreateFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ChatCreateFragment>> {
        val fields: MutableList<PresenterField<in ChatCreateFragment>> = java.util.ArrayList(1)
        fields.add(PresenterBinder())
        return fields
    }

    inner class PresenterBinder() : PresenterField<ChatCreateFragment>("presenter", null, ChatCreatePresenter::class.java) {
        override fun bind(fragment: ChatCreateFragment, presenter: MvpPresenter<*>) {
            // The cast holds because Moxy hands back the instance made by providePresenter below.
            fragment.presenter = presenter as ChatCreatePresenter
        }

        override fun providePresenter(fragment: ChatCreateFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }

}
