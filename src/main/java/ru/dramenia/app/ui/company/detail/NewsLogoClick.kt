/*
 * Forwards a logo click on a news item from the feed adapter to the presenter's onNewsLogoClick.
 */
package ru.dramenia.app.ui.company.detail

import ru.dramenia.app.domain.feed.News

internal class NewsLogoClick(private val adapter: CompanyDetailFragment.CompanyFeedAdapter) : Function1<News, Unit> {
        override operator fun invoke(news: News) {
            adapter.fragment.presenter.onNewsLogoClick(news)
        }
    }
