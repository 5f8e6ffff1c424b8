/*
 * Lets Moxy create and assign RequestDetailFragment's presenter. getPresenterFields returns a
 * single PresenterField. Its providePresenter calls the fragment's own providePresenter, so the
 * Toothpick scope setup runs there. Its bind casts the result and stores it in the fragment's
 * lateinit presenter field.
 */
package ru.dramenia.app.ui.request.detail

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.request.detail.RequestDetailPresenter

class `RequestDetailFragment$$PresentersBinder` : moxy.PresenterBinder<RequestDetailFragment>() {
    override fun getPresenterFields(): List<PresenterField<in RequestDetailFragment>> {
        val presenters = ArrayList<PresenterField<in RequestDetailFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<RequestDetailFragment>("presenter", null, RequestDetailPresenter::class.java) {
        override fun bind(target: RequestDetailFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as RequestDetailPresenter
        }

        override fun providePresenter(delegateTag: RequestDetailFragment): MvpPresenter<*> = delegateTag.providePresenter()
    }
}
