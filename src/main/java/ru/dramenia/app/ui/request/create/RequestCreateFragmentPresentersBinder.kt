/*
 * Tells Moxy how to attach RequestCreatePresenter to RequestCreateFragment: it lists a single
 * presenter field, which creates the presenter through the fragment's providePresenter and stores
 * it in the fragment's presenter property.
 */
package ru.dramenia.app.ui.request.create

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.request.create.RequestCreatePresenter

class `RequestCreateFragment$$PresentersBinder` : moxy.PresenterBinder<RequestCreateFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in RequestCreateFragment>> {
        return mutableListOf<PresenterField<in RequestCreateFragment>>().apply {
            add(PresenterBinder())
        }
    }

    /**
     * The field is named presenter with a null tag; bind casts to RequestCreatePresenter because
     * Moxy hands it back as a plain MvpPresenter.
     */
    inner class PresenterBinder : PresenterField<RequestCreateFragment>("presenter", null, RequestCreatePresenter::class.java) {
        override fun bind(fragment: RequestCreateFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as RequestCreatePresenter
        }

        override fun providePresenter(fragment: RequestCreateFragment) = fragment.providePresenter()
    }


}
