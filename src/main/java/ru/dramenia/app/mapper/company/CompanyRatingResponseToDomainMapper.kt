/*
 * Converts a rating response into the domain rating, replacing missing counts with 0, a missing
 * value with 0.0 and missing review parameters with an empty list.
 */
package ru.dramenia.app.mapper.company

import ru.dramenia.app.domain.company.CompanyRating
import ru.dramenia.app.mapper.review.ReviewParamResponseToDomainMapper
import ru.dramenia.app.model.data.net.response.company.CompanyRatingResponse
import ru.dramenia.app.model.system.Mapper
import javax.inject.Inject

class CompanyRatingResponseToDomainMapper @Inject constructor(
    private val reviewParamResponseToDomainMapper: ReviewParamResponseToDomainMapper
) : Mapper<CompanyRatingResponse, CompanyRating>() {

    override fun map(source: CompanyRatingResponse): CompanyRating {
        return CompanyRating(
            countPositive = source.countPositive ?: 0,
            countNegative = source.countNegative ?: 0,
            value = source.value ?: 0.0,
            params = source.params?.let(reviewParamResponseToDomainMapper::map).orEmpty()
        )
    }
}
