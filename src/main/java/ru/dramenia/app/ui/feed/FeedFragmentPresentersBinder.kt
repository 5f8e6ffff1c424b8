/*
 * Connects FeedFragment to Moxy. It declares a single presenter field, has Moxy create that
 * presenter by calling the fragment's providePresenter, and assigns the result back to
 * target.presenter as a FeedPresenter.
 */
package ru.dramenia.app.ui.feed

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.dramenia.app.presentation.feed.FeedPresenter

class `FeedFragment$$PresentersBinder` : moxy.PresenterBinder<FeedFragment>() {
    override fun getPresenterFields(): List<PresenterField<in FeedFragment>> = listOf(
        PresenterBinder()
    )

    inner class PresenterBinder : PresenterField<FeedFragment>(
        "presenter",
        null,
        FeedPresenter::class.java
    ) {
        override fun bind(target: FeedFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as FeedPresenter
        }

        override fun providePresenter(target: FeedFragment): MvpPresenter<*> =
            target.providePresenter()
    }
}
