/*
 * Builds a domain order item straight from a network response, filling in defaults for missing
 * numeric fields.
 */
package ru.dramenia.app.mapper.order

import javax.inject.Inject

import ru.dramenia.app.domain.order.OrderItem
import ru.dramenia.app.model.data.net.ServerImageConverter
import ru.dramenia.app.model.data.net.response.order.OrderItemResponse
import ru.dramenia.app.model.system.Mapper

class OrderItemResponseToDomainMapper @Inject constructor(
    private val serverImageConverter: ServerImageConverter
) : Mapper<OrderItemResponse, OrderItem>() {

    override fun map(source: OrderItemResponse): OrderItem {
        // A missing discount becomes -1.0 while a missing amount and cost become 0. The logotype
        // goes through the image converter's getAbsolutePath.
        return OrderItem(
            name = source.name,
            amount = source.amount ?: 0,
            cost = source.cost ?: 0.0,
            costDiscount = source.costDiscount ?: -1.0,
            logotype = serverImageConverter.getAbsolutePath(source.logotype)
        )
    }
}
