/*
 * Forwards a want click on a stock item, typed as News, to the fragment's presenter.
 */
package ru.dramenia.app.ui.company.detail

import ru.dramenia.app.domain.feed.News

internal class StockWantClick(private val adapter: CompanyDetailFragment.CompanyFeedAdapter) : Function1<News, Unit> {
        override operator fun invoke(news: News) {
            adapter.fragment.presenter.onWantClick(news)
        }
    }
