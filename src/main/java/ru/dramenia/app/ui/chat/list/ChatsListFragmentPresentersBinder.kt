/*
 * Connects ChatsListFragment's presenter field to Moxy. Moxy reads the field list from
 * getPresenterFields, builds the presenter with the fragment's own providePresenter, and then
 * calls bind to store it in the fragment's presenter property.
 */
package ru.dramenia.app.ui.chat.list

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.dramenia.app.presentation.chat.list.ChatsListPresenter
import java.util.ArrayList

/**
 * Сгенерированный Moxy-биндер для [ChatsListFragment].
 *
 *
 * Эта реализация создает [PresenterField] для каждого @InjectPresenter
 * найденного в [ChatsListFragment] и за их биндинг в рантайме
 */
class `ChatsListFragment$$PresentersBinder` : moxy.PresenterBinder<ChatsListFragment>() {
    inner class PresenterBinder : PresenterField<ChatsListFragment>(
            "presenter", null,
            ChatsListPresenter::class.java) {
        override fun bind(target: ChatsListFragment, presenter: MvpPresenter<*>) {
            // The cast holds for presenters built by providePresenter below, whose return type is
            // ChatsListPresenter.
            target.presenter = presenter as ChatsListPresenter
        }

        override fun providePresenter(delegated: ChatsListFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ChatsListFragment>> {
        // The fragment has a single @InjectPresenter field, so the list holds exactly one entry.
        val presenters: MutableList<PresenterField<in ChatsListFragment>> = ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }
}
