/*
 * An OrderInfo variant that wraps a whole OrderDelivery with its name and fields.
 */
package ru.dramenia.app.domain.order

data class OrderInfoDelivery(val orderDelivery: OrderDelivery): OrderInfo()
