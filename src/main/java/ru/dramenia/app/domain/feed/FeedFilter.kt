/*
 * Holds the criteria for querying the feed; by default no criterion is set.
 */
package ru.dramenia.app.domain.feed

data class FeedFilter(val searchString: String? = null, val onlyStocks: Boolean = false, val companyId: Long? = null)
