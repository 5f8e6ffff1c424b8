/*
 * Forwards a rating click on a news item to the presenter along with the isAdd flag the adapter
 * supplies.
 */
package ru.dramenia.app.ui.company.detail

import ru.dramenia.app.domain.feed.News

internal class NewsRateClick(private val adapter: CompanyDetailFragment.CompanyFeedAdapter) : Function2<News, Boolean, Unit> {
        override operator fun invoke(news: News, isAdd: Boolean) {
            adapter.fragment.presenter.onRateClick(news, isAdd)
        }
    }
