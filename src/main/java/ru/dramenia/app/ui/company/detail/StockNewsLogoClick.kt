/*
 * Forwards a logo click on a stock item to onNewsLogoClick, the handler news logos also reach.
 */
package ru.dramenia.app.ui.company.detail

import ru.dramenia.app.domain.feed.News

internal class StockNewsLogoClick(private val adapter: CompanyDetailFragment.CompanyFeedAdapter) : Function1<News, Unit> {
        override operator fun invoke(news: News) {
            adapter.fragment.presenter.onNewsLogoClick(news)
        }
    }
