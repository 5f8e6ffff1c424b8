/*
 * Copies a stored order item entity field by field into the domain item, with no conversion or
 * defaults.
 */
package ru.dramenia.app.mapper.order

import javax.inject.Inject

import ru.dramenia.app.domain.order.OrderItem
import ru.dramenia.app.model.data.entity.OrderItemEntity
import ru.dramenia.app.model.system.Mapper

class OrderItemEntityToDomainMapper @Inject constructor() : Mapper<OrderItemEntity, OrderItem>() {

    override fun map(source: OrderItemEntity): OrderItem {
        // The logotype is copied as stored, with no path conversion at this step.
        return OrderItem(
            name = source.name,
            logotype = source.logotype,
            amount = source.amount,
            cost = source.cost,
            costDiscount = source.costDiscount
        )
    }
}
