/*
 * Moxy binder for BonusCardFragment. It reports one presenter field, gets the instance from the
 * fragment's providePresenter, and bind stores it in the fragment's presenter property.
 */
package ru.dramenia.app.ui.bonuscard

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.bonuscard.BonusCardPresenter

class `BonusCardFragment$$PresentersBinder` : moxy.PresenterBinder<BonusCardFragment>() {
    override fun getPresenterFields() = listOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<BonusCardFragment>(
        "presenter",
        null,
        BonusCardPresenter::class.java
    ) {
        override fun bind(target: BonusCardFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the field is declared with BonusCardPresenter's class.
            target.presenter = presenter as BonusCardPresenter
        }

        override fun providePresenter(delegateTarget: BonusCardFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
