/*
 * Immutable record of one booked appointment: its time, cost and duration, the company, product
 * and employee involved, an optional token, flags for whether it may be cancelled or reviewed, and
 * an optional review.
 */
package ru.dramenia.app.domain.appointment

import java.util.Date

import ru.dramenia.app.domain.catalog.Employee
import ru.dramenia.app.domain.catalog.Product
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.domain.review.Review

data class Appointment(
    val id: Long,
    val dateTime: Date,
    val cost: Double,
    val duration: Int,
    val token: String?,
    val cancelAllowed: Boolean,
    val reviewAllowed: Boolean,
    val company: Company,
    val product: Product,
    val employee: Employee,
    val review: Review?
)
