/*
 * Wraps an order's payment type as one kind of OrderInfo.
 */
package ru.dramenia.app.domain.order

data class OrderInfoPaymentType(
    val orderPaymentType: OrderPaymentType
) : OrderInfo()
