/*
 * Remembers which news ids were expanded and wraps news with that flag. Ids never expanded wrap as
 * collapsed, and nothing here collapses them again.
 */
package ru.dramenia.app.presentation.news

import ru.dramenia.app.domain.feed.News

class NewsExpandDelegate {
    private val expandedStates = mutableMapOf<Long, Boolean>()

    fun expand(news: News) {
        expandedStates[news.id] = true
    }

    fun wrap(news: News) = NewsWrapper(news, expandedStates[news.id] ?: false)

    fun wrap(news: List<News>) = news.map { wrap(it) }
}
