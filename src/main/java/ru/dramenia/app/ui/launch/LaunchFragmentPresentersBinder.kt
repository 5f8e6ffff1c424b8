/*
 * Links LaunchFragment's presenter field to Moxy. getPresenterFields returns one field descriptor.
 * It creates the presenter through the fragment's own providePresenter and assigns it by casting
 * it to LaunchPresenter.
 */
package ru.dramenia.app.ui.launch

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.dramenia.app.presentation.launch.LaunchPresenter

class `LaunchFragment$$PresentersBinder` : moxy.PresenterBinder<LaunchFragment>() {

    override fun getPresenterFields(): List<PresenterField<in LaunchFragment>> {
        val result = ArrayList<PresenterField<in LaunchFragment>>(1)

        result.add(PresenterBinder())

        return result
    }

    inner class PresenterBinder : PresenterField<LaunchFragment>(
        "presenter",
        null,
        LaunchPresenter::class.java
    ) {

        override fun bind(target: LaunchFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of any other type is passed here.
            target.presenter = presenter as LaunchPresenter
        }

        override fun providePresenter(delegateTarget: LaunchFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
