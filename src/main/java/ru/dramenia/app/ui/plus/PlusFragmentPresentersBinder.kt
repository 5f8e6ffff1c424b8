/*
 * Gives Moxy one presenter field for PlusFragment, named "presenter". Its providePresenter
 * delegates to the fragment's @ProvidePresenter method. Its bind casts the result to PlusPresenter
 * and stores it in the fragment's lateinit field.
 */
package ru.dramenia.app.ui.plus

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.plus.PlusPresenter

class `PlusFragment$$PresentersBinder` : moxy.PresenterBinder<PlusFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PlusFragment>> =
        mutableListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<PlusFragment>(
        "presenter",
        null,
        PlusPresenter::class.java
    ) {
        override fun bind(fragment: PlusFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as PlusPresenter
        }

        override fun providePresenter(fragment: PlusFragment): MvpPresenter<*> =
            fragment.providePresenter()
    }
}
