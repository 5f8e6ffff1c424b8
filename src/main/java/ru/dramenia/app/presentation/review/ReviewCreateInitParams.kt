/*
 * Wraps the ReviewObject passed to review creation as init parameters.
 */
package ru.dramenia.app.presentation.review

import ru.dramenia.app.domain.review.ReviewObject

class ReviewCreateInitParams(
        val reviewObject: ReviewObject
)
