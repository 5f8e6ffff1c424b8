/*
 * Pairs an order status id with its name, without further behavior.
 */
package ru.dramenia.app.domain.order

data class OrderStatus(
    val id: Long,
    val name: String
)
