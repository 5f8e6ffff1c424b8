/*
 * Tells Moxy that DemoFragment has one presenter field, named "presenter" with no tag. Moxy
 * obtains that presenter from the fragment's providePresenter and then assigns it back into the
 * fragment's presenter property.
 */
package ru.dramenia.app.ui

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.demo.DemoPresenter

/**
 * Биндер для [DemoFragment].
 */
class `DemoFragment$$PresentersBinder` : moxy.PresenterBinder<DemoFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in DemoFragment>> =
        mutableListOf<PresenterField<in DemoFragment>>().apply {
            add(
                PresenterBinder()
            )
        }

    inner class PresenterBinder :
        PresenterField<DemoFragment>(
            "presenter",
            null,
            DemoPresenter::class.java
        ) {

        override fun bind(target: DemoFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the presenter comes from providePresenter.
            target.presenter = presenter as DemoPresenter
        }

        override fun providePresenter(delegateObject: DemoFragment): MvpPresenter<*> =
            delegateObject.providePresenter()
    }
}
