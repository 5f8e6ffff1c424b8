/*
 * Pairs a CompanyRating with whether it is shown expanded, collapsed by default.
 */
package ru.dramenia.app.presentation.company

import ru.dramenia.app.domain.company.CompanyRating

data class CompanyRatingWrapper(
    val rating: CompanyRating,
    val isExpanded: Boolean = false
)
