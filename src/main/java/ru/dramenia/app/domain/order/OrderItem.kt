/*
 * One order line with nullable name and logotype, amount, cost and costDiscount.
 */
package ru.dramenia.app.domain.order

data class OrderItem (
    val name: String?,
    val logotype: String?,
    val amount: Int,
    val cost: Double,
    val costDiscount: Double
)
