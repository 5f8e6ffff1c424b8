/*
 * Forwards a comments click on a news item from the feed adapter to the fragment's presenter.
 */
package ru.dramenia.app.ui.company.detail

import ru.dramenia.app.domain.feed.News

internal class NewsCommentsClick(private val adapter: CompanyDetailFragment.CompanyFeedAdapter) : Function1<News, Unit> {
        override operator fun invoke(news: News) {
            adapter.fragment.presenter.onCommentsClick(news)
        }
    }
