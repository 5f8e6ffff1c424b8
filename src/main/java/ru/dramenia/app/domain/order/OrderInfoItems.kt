/*
 * Holds an order's item list as one kind of OrderInfo.
 */
package ru.dramenia.app.domain.order

data class OrderInfoItems(
    val items: List<OrderItem>
) : OrderInfo()
