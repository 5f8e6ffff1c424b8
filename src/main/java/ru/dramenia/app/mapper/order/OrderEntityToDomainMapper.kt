/*
 * Converts a stored order entity into the domain order, copying its scalar fields unchanged and
 * handing the items collection to the item entity mapper.
 */
package ru.dramenia.app.mapper.order

import javax.inject.Inject

import ru.dramenia.app.domain.order.Order
import ru.dramenia.app.model.data.entity.OrderEntity
import ru.dramenia.app.model.system.Mapper

class OrderEntityToDomainMapper @Inject constructor(
    private val orderItemEntityToDomainMapper: OrderItemEntityToDomainMapper
) : Mapper<OrderEntity, Order>() {

    override fun map(source: OrderEntity): Order {
        // No defaults are substituted here, so the domain order carries whatever values the entity
        // holds.
        return Order(
            id = source.id,
            total = source.total,
            totalDiscount = source.totalDiscount,
            usedBonusPoints = source.usedBonusPoints,
            items = orderItemEntityToDomainMapper.map(source.items),
            deliveryCost = source.deliveryCost
        )
    }
}
