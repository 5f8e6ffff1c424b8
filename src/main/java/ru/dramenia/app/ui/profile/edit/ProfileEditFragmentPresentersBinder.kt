/*
 * Moxy presenter binder for ProfileEditFragment. It declares one presenter field, has the fragment
 * create the presenter through providePresenter, and then assigns that instance to the fragment's
 * presenter property.
 */
package ru.dramenia.app.ui.profile.edit

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.dramenia.app.presentation.profile.edit.ProfileEditPresenter

class `ProfileEditFragment$$PresentersBinder` : moxy.PresenterBinder<ProfileEditFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ProfileEditFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<ProfileEditFragment>(
        "presenter", null, ProfileEditPresenter::class.java
    ) {
        override fun bind(target: ProfileEditFragment, presenter: MvpPresenter<*>)  {
            // The cast depends on Moxy passing back the instance that providePresenter produced.
            target.presenter = presenter as ProfileEditPresenter
        }

        override fun providePresenter(delegateTag: ProfileEditFragment): MvpPresenter<*> = delegateTag.providePresenter()
    }
}
