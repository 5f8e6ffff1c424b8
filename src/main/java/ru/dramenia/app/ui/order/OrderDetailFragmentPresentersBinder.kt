/*
 * Connects the fragment's presenter property to Moxy. getPresenterFields reports a single
 * PresenterField. That field builds the presenter through the fragment's providePresenter and
 * stores it in the fragment with bind.
 */
package ru.dramenia.app.ui.order

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.order.OrderDetailPresenter

class `OrderDetailFragment$$PresentersBinder` : moxy.PresenterBinder<OrderDetailFragment>() {
    public override fun getPresenterFields(): MutableList<PresenterField<in OrderDetailFragment>> {
        val presenterBinders: MutableList<PresenterField<in OrderDetailFragment>> =
            ArrayList(1)
        presenterBinders.add(PresenterBinder())
        return presenterBinders
    }

    inner class PresenterBinder :
        PresenterField<OrderDetailFragment>(
            "presenter", null, OrderDetailPresenter::class.java
        ) {
        /**
         * The cast holds because the field declares OrderDetailPresenter as its presenter class.
         */
        public override fun bind(target: OrderDetailFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as OrderDetailPresenter
        }

        public override fun providePresenter(target: OrderDetailFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
