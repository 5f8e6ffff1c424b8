/*
 * Links the fragment's presenter field to Moxy. Its one PresenterField names the field "presenter"
 * with a null tag, casts the presenter Moxy hands over to AddProductPresenter when binding, and
 * delegates creation to the fragment's providePresenter.
 */
package ru.dramenia.app.ui.addproduct

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.addproduct.AddProductPresenter

class `AddProductFragment$$PresentersBinder` : moxy.PresenterBinder<AddProductFragment>() {

    override fun getPresenterFields(): List<PresenterField<in AddProductFragment>> =
            ArrayList<PresenterField<in AddProductFragment>>(1).apply {
                add(PresenterBinder())
            }

    inner class PresenterBinder : PresenterField<AddProductFragment>("presenter", null, AddProductPresenter::class.java) {

        override fun bind(target: AddProductFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AddProductPresenter
        }

        override fun providePresenter(target: AddProductFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
