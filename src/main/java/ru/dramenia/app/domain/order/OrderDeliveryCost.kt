/*
 * An OrderInfo variant that carries only a non-null delivery cost.
 */
package ru.dramenia.app.domain.order

data class OrderDeliveryCost(val deliveryCost: Double): OrderInfo()
