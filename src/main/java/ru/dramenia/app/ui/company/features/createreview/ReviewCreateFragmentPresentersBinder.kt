/*
 * Links ReviewCreateFragment's presenter property to Moxy. getPresenterFields returns a single
 * field descriptor. Its providePresenter delegates to the fragment's own providePresenter, and its
 * bind assigns the result to the fragment's lateinit presenter.
 */
package ru.dramenia.app.ui.company.features.createreview

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.company.features.createreview.ReviewCreatePresenter

class `ReviewCreateFragment$$PresentersBinder` : moxy.PresenterBinder<ru.dramenia.app.ui.company.features.createreview.ReviewCreateFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ru.dramenia.app.ui.company.features.createreview.ReviewCreateFragment>> {
        return kotlin.collections.mutableListOf(
            PresenterBinder()
        )
    }

    inner public class PresenterBinder :
        PresenterField<ReviewCreateFragment>(
            "presenter",
            null,
            ReviewCreatePresenter::class.java) {

        override fun bind(target: ReviewCreateFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of another type is passed in.
            target.presenter = presenter as ReviewCreatePresenter
        }

        override fun providePresenter(delegateView: ReviewCreateFragment): MvpPresenter<*> =
            delegateView.providePresenter()
    }
}
