/*
 * Editable review parameter; changing value also changes its equals and hashCode results.
 */
package ru.dramenia.app.domain.review

data class ReviewParamDynamic(val id: Long, val name: String?, var value: Int)
