/*
 * Connects the fragment's presenter field to Moxy through one PresenterField that names the field
 * "presenter". The field asks the fragment to create the presenter, then bind casts the result and
 * stores it.
 */
package ru.dramenia.app.ui.order

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.order.OrdersPresenter

class `OrdersListFragment$$PresentersBinder` : moxy.PresenterBinder<OrdersListFragment>() {

    inner class PresenterBinder :
        PresenterField<OrdersListFragment>("presenter", null, OrdersPresenter::class.java) {
        override fun bind(fragment: OrdersListFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as OrdersPresenter
        }

        override fun providePresenter(fragment: OrdersListFragment) = fragment.providePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in OrdersListFragment>> = listOf(
        PresenterBinder()
    )
}
