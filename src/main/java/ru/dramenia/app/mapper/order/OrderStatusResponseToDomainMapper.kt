/*
 * Maps a network order status to its domain form, replacing a missing id with 0 and a missing name
 * with an empty string.
 */
package ru.dramenia.app.mapper.order

import javax.inject.Inject

import ru.dramenia.app.domain.order.OrderStatus
import ru.dramenia.app.model.data.net.response.order.OrderStatusResponse
import ru.dramenia.app.model.system.Mapper

class OrderStatusResponseToDomainMapper @Inject constructor(
) : Mapper<OrderStatusResponse, OrderStatus>() {

    override fun map(source: OrderStatusResponse): OrderStatus {
        return OrderStatus(
            id = source.id ?: 0,
            name = source.name ?: ""
        )
    }
}
