/*
 * Connects RemoveProductFragment's presenter field to Moxy through one PresenterField named
 * "presenter" with a null tag. To create the instance it calls the fragment's providePresenter,
 * then assigns the result back to the field.
 */
package ru.dramenia.app.ui.removeproduct

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.removeproduct.RemoveProductPresenter

class `RemoveProductFragment$$PresentersBinder` :
    moxy.PresenterBinder<RemoveProductFragment>() {
    inner class PresenterBinder :
        PresenterField<RemoveProductFragment>(
            "presenter",
            null,
            RemoveProductPresenter::class.java
        ) {

        override fun bind(
            target: RemoveProductFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast relies on Moxy returning the RemoveProductPresenter that providePresenter
            // created.
            target.presenter = presenter as RemoveProductPresenter
        }

        override fun providePresenter(target: RemoveProductFragment): MvpPresenter<*> {
            return target.providePresenter()
        }

    }

    override fun getPresenterFields() =
        mutableListOf<PresenterField<in RemoveProductFragment>>().apply {
            add(PresenterBinder())
        }
}
