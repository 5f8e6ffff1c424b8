/*
 * Describes an order in more detail than Order: along with totals and items, it carries the date,
 * company, status, payment data, review data and delivery data.
 */
package ru.dramenia.app.domain.order

import java.util.Date
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.domain.review.Review

/**
 * Unlike Order, it has no usedBonusPoints field and deliveryCost is nullable; date, company,
 * review, paymentType, comment and delivery may also be null.
 */
data class OrderExtended(val id: Long,
                         val total: Double,
                         val totalDiscount: Double,
                         val items: List<OrderItem>,
                         val date: Date?,
                         val company: Company?,
                         val state: Int,
                         val status: OrderStatus,
                         val paymentStatus: String,
                         val reviewAllowed: Boolean,
                         val review: Review?,
                         val paymentType: OrderPaymentType?,
                         val comment: String?,
                         val delivery: OrderDelivery?,
                         val deliveryCost: Double?)
