/*
 * Forwards the poll option picked in a news item of the feed adapter to the fragment's presenter,
 * passing it unchanged.
 */
package ru.dramenia.app.ui.company.detail

import ru.dramenia.app.domain.feed.PollOption

internal class NewsPollOptionClick(private val adapter: CompanyDetailFragment.CompanyFeedAdapter) : Function1<PollOption, Unit> {
        override operator fun invoke(pollOption: PollOption) {
            adapter.fragment.presenter.onPollOptionClick(pollOption)
        }
    }
