/*
 * Connects ProfileSettingsFragment to Moxy. getPresenterFields returns a single field for
 * "presenter". That field's providePresenter asks the fragment for the instance, and its bind
 * casts the instance and stores it in the fragment's lateinit property.
 */
package ru.dramenia.app.ui.profile.settings

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.profile.settings.ProfileSettingsPresenter

class `ProfileSettingsFragment$$PresentersBinder` : moxy.PresenterBinder<ProfileSettingsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ProfileSettingsFragment>> {
        val presenters = ArrayList<PresenterField<in ProfileSettingsFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    open inner class PresenterBinder : PresenterField<ProfileSettingsFragment>("presenter", null, ProfileSettingsPresenter::class.java) {

        override fun bind(target: ProfileSettingsFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes any type other than
            // ProfileSettingsPresenter.
            target.presenter = presenter as ProfileSettingsPresenter
        }

        override fun providePresenter(delegateTarget: ProfileSettingsFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }

    }
}
