/*
 * Asks the fragment's presenter to load the next news page when the feed adapter requests it.
 */
package ru.dramenia.app.ui.company.detail

internal class LoadNextNewsPage(private val adapter: CompanyDetailFragment.CompanyFeedAdapter) : Function0<Unit> {
        override operator fun invoke() {
            adapter.fragment.presenter.loadNextNewsPage()
        }
    }
