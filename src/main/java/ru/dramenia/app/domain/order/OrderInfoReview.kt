/*
 * Review info for one order: whether reviewing is allowed, plus a review and company that may be
 * null.
 */
package ru.dramenia.app.domain.order

import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.domain.review.Review

data class OrderInfoReview(
    val reviewAllowed: Boolean,
    val review: Review?, // отзыв
    val company: Company?,
    val orderId: Long
): OrderInfo()
