/*
 * Maps a review parameter response to a domain ReviewParam, keeping the name and defaulting a
 * missing id to 0 and a missing value to 0.0.
 */
package ru.dramenia.app.mapper.review

import javax.inject.Inject
import ru.dramenia.app.domain.review.ReviewParam
import ru.dramenia.app.model.data.net.response.review.ReviewParamResponse
import ru.dramenia.app.model.system.Mapper

class ReviewParamResponseToDomainMapper @Inject constructor() : Mapper<ReviewParamResponse, ReviewParam>() {

    override fun map(source: ReviewParamResponse) = ReviewParam(id = source.id ?: 0L, name = source.name, value = source.value ?: 0.0)
}
