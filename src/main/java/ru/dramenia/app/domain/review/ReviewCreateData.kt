/*
 * Input for creating a review; both texts default to null, so only reviewObject and params are
 * required.
 */
package ru.dramenia.app.domain.review

data class ReviewCreateData(val advantageText: String? = null,
                            val disadvantageText: String? = null,
                            val reviewObject: ReviewObject,
                            val params: List<ReviewParamDynamic>)
