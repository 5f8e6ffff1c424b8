/*
 * Builds a domain Review from a review response, passing the date and both texts through,
 * defaulting a missing value to 0.0 and handing company, params and sender to their own mappers.
 */
package ru.dramenia.app.mapper.review

import javax.inject.Inject
import ru.dramenia.app.domain.review.Review
import ru.dramenia.app.mapper.company.CompanyResponseToDomainMapper
import ru.dramenia.app.mapper.user.UserResponseToDomainMapper
import ru.dramenia.app.model.data.net.response.review.ReviewResponse
import ru.dramenia.app.model.system.Mapper

class ReviewResponseToDomainMapper @Inject constructor(
    private val companyResponseToDomainMapper: CompanyResponseToDomainMapper,
    private val reviewParamResponseToDomainMapper: ReviewParamResponseToDomainMapper,
    private val userResponseToDomainMapper: UserResponseToDomainMapper
) : Mapper<ReviewResponse, Review>() {

    /**
     * Each nested part is mapped only when present, so a missing params list stays null rather
     * than becoming empty, and a missing company or sender stays null as well.
     */
    override fun map(source: ReviewResponse) = Review(
        date = source.date,
        value = source.value ?: 0.0,
        negativeText = source.negativeText,
        positiveText = source.positiveText,
        company = source.company?.let { companyResponseToDomainMapper.map(it) },
        params = source.params?.let { reviewParamResponseToDomainMapper.map(it) },
        sender = source.sender?.let { userResponseToDomainMapper.map(it) },
    )
}
