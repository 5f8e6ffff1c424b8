/*
 * Builds a storable order item entity from a network response. It applies the same defaults and
 * logotype conversion as the domain item mapper, so stored and freshly mapped items agree.
 */
package ru.dramenia.app.mapper.order

import javax.inject.Inject

import ru.dramenia.app.model.data.entity.OrderItemEntity
import ru.dramenia.app.model.data.net.ServerImageConverter
import ru.dramenia.app.model.data.net.response.order.OrderItemResponse
import ru.dramenia.app.model.system.Mapper

class OrderItemResponseToEntityMapper @Inject constructor(
    private val serverImageConverter: ServerImageConverter
) : Mapper<OrderItemResponse, OrderItemEntity>() {

    override fun map(source: OrderItemResponse): OrderItemEntity {
        // Amount and cost default to 0, and the discount defaults to -1.0.
        return OrderItemEntity(
            name = source.name,
            amount = source.amount ?: 0,
            cost = source.cost ?: 0.0,
            costDiscount = source.costDiscount ?: -1.0,
            logotype = serverImageConverter.getAbsolutePath(source.logotype)
        )
    }
}
