/*
 * Supplies the presenter binding for BasketFragment: one field entry that builds the presenter
 * through the fragment's own factory and writes the result back into its presenter property.
 */
package ru.dramenia.app.ui.basket

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.dramenia.app.presentation.basket.BasketPresenter

// Binds the fragment's presenter field for Moxy.
class `BasketFragment$$PresentersBinder` : moxy.PresenterBinder<BasketFragment>() {
    override fun getPresenterFields(): List<PresenterField<in BasketFragment>> {
        val list = ArrayList<PresenterField<in BasketFragment>>(1)
        list.add(PresenterBinder())
        return list
    }

    inner class PresenterBinder :
        PresenterField<BasketFragment>("presenter", null, BasketPresenter::class.java) {
        override fun bind(target: BasketFragment?, presenter: MvpPresenter<*>?) {
            // Both non-null assertions throw on a null target or presenter, and the cast throws on
            // a presenter of another type.
            target!!.presenter = (presenter as BasketPresenter?)!!
        }

        override fun providePresenter(target: BasketFragment?): MvpPresenter<*> =
            target!!.providePresenter()
    }
}
