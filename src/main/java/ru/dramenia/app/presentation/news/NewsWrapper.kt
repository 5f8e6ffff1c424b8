/*
 * Pairs a news item with an expanded flag, which is collapsed by default.
 */
package ru.dramenia.app.presentation.news

import ru.dramenia.app.domain.feed.News

data class NewsWrapper(
    val news: News,
    val isExpanded: Boolean = false
)
