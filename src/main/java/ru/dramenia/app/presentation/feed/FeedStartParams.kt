/*
 * Holds the feed's start settings: the company id, whether the feed is the root screen, and the
 * tab to show first.
 */
package ru.dramenia.app.presentation.feed

import ru.dramenia.app.R

data class FeedStartParams(
    val companyId: Long? = 0,
    val rootScreen: Boolean = false,
    val tabId: Int = R.id.tab_all
)
