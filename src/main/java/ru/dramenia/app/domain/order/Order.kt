/*
 * Holds an order's totals, items and delivery cost, all as non-null Double values.
 */
package ru.dramenia.app.domain.order

data class Order(val id: Long,
                 val total: Double,
                 val totalDiscount: Double,
                 val usedBonusPoints: Double,
                 val items: List<OrderItem>,
                 val deliveryCost: Double)
