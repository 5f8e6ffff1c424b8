/*
 * Lists the single presenter field of StockWantFragment for Moxy. The field asks the fragment to
 * create its StockWantPresenter and then stores the result in the fragment's presenter property.
 */
package ru.dramenia.app.ui.stockwant

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.stockwant.StockWantPresenter

class `StockWantFragment$$PresentersBinder` : moxy.PresenterBinder<StockWantFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in StockWantFragment>> {
        val presenterFields = ArrayList<PresenterField<in StockWantFragment>>(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder: PresenterField<StockWantFragment>("presenter", null, StockWantPresenter::class.java) {
        override fun bind(fragment: StockWantFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter returns a StockWantPresenter, the class this
            // field declares.
            fragment.presenter = presenter as StockWantPresenter
        }
        override fun providePresenter(fragment: StockWantFragment): MvpPresenter<*> = fragment.providePresenter()
    }
}
