/*
 * Groups a branch, an employee and a product with a start time, a duration and a token.
 */
package ru.dramenia.app.domain.catalog

import java.util.Date

data class TimeSlot(
    val branchId: Long,
    val employeeId: Long,
    val productId: Long,
    val dateTime: Date?,
    val duration: Int,
    val token: String?
)
