/*
 * One named review parameter with a read-only Double score.
 */
package ru.dramenia.app.domain.review

data class ReviewParam(val id: Long, val name: String?, val value: Double)
