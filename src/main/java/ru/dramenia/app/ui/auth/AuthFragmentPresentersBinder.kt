/*
 * Moxy binder that registers AuthFragment's single presenter field, creating the presenter through
 * the fragment's providePresenter and assigning it back to that field.
 */
package ru.dramenia.app.ui.auth

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.dramenia.app.presentation.auth.AuthPresenter

/**
 * Presenters binder for moxy magic in
 * [ru.dramenia.app.ui.auth.AuthFragment]
 */
class `AuthFragment$$PresentersBinder` : moxy.PresenterBinder<AuthFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AuthFragment>> {
        val presenters: MutableList<PresenterField<in AuthFragment>> = mutableListOf()
        presenters.add(PresenterBinder())
        return presenters
    }

    /**
     * The field is tagged "presenter" with no presenter id; bind casts the supplied presenter to
     * AuthPresenter.
     */
    inner class PresenterBinder : PresenterField<AuthFragment>("presenter", null, AuthPresenter::class.java) {
        override fun bind(target: AuthFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AuthPresenter
        }

        override fun providePresenter(delegateTag: AuthFragment): MvpPresenter<*> {
            return delegateTag.providePresenter()
        }

    }
}
