/*
 * Pairs a payment status id with its name, without further behavior.
 */
package ru.dramenia.app.domain.order

data class OrderPaymentStatus(
    val id: Long,
    val name: String
)
