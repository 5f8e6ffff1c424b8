/*
 * Moxy uses this binder to inject PolicyFragment's presenter. It reports a single field,
 * "presenter", whose providePresenter hands creation to the fragment's own method and whose bind
 * stores the result in the fragment.
 */
package ru.dramenia.app.ui.policy

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.dramenia.app.presentation.policy.PolicyPresenter

// Moxy locates this binder by its class name
class `PolicyFragment$$PresentersBinder` : moxy.PresenterBinder<PolicyFragment>() {
    class PresenterBinder : PresenterField<PolicyFragment>("presenter", null, PolicyPresenter::class.java) {
        override fun bind(target: PolicyFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PolicyPresenter
        }

        override fun providePresenter(target: PolicyFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in PolicyFragment>> {
        // Builds a new list on each call, holding exactly one field.
        val res = mutableListOf<PresenterField<in PolicyFragment>>()
        res.add(PresenterBinder())
        return res
    }

}
