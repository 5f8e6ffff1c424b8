/*
 * Bundles a list of News items as a single value for display.
 */
package ru.dramenia.app.presentation.company

import ru.dramenia.app.domain.feed.News

data class CompanyNewsWrapper(val items: List<News>)
