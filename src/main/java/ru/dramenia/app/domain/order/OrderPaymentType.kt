/*
 * Pairs a payment type id with its name; OrderInfoPaymentType carries it.
 */
package ru.dramenia.app.domain.order

data class OrderPaymentType(
    val id: Long,
    val name: String
)
