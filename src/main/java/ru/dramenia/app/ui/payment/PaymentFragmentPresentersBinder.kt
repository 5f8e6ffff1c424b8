/*
 * Gives Moxy one presenter field for PaymentFragment, named "presenter". Its providePresenter
 * delegates to the fragment's @ProvidePresenter method. Its bind casts the created presenter to
 * PaymentPresenter and assigns it to the fragment's lateinit field.
 */
package ru.dramenia.app.ui.payment

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.payment.PaymentPresenter

class `PaymentFragment$$PresentersBinder` : moxy.PresenterBinder<PaymentFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PaymentFragment>> =
        mutableListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<PaymentFragment>(
        "presenter",
        null,
        PaymentPresenter::class.java
    ) {
        override fun bind(fragment: PaymentFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as PaymentPresenter
        }

        override fun providePresenter(fragment: PaymentFragment): MvpPresenter<*> =
            fragment.providePresenter()
    }
}
