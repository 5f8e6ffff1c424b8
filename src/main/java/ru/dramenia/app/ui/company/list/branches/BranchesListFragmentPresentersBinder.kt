/*
 * Tells Moxy how to supply and attach the fragment's presenter. It has a single PresenterField for
 * the field named presenter, which creates the instance through the fragment's providePresenter
 * and stores it back in that field with a cast.
 */
package ru.dramenia.app.ui.company.list.branches

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.company.list.branches.BranchesListPresenter

class `BranchesListFragment$$PresentersBinder` : moxy.PresenterBinder<BranchesListFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in BranchesListFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<BranchesListFragment>(
        "presenter",
        null,
        BranchesListPresenter::class.java
    ) {
        override fun bind(target: BranchesListFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field is registered with BranchesListPresenter as its
            // class.
            target.presenter = presenter as BranchesListPresenter
        }

        override fun providePresenter(delegateTarget: BranchesListFragment): MvpPresenter<*> =
            delegateTarget.providePresenter()
    }
}
