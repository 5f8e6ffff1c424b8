/*
 * Builds an ObjectBox order entity from a network order, defaulting missing numbers to 0 and
 * replacing its items relation with mapped item entities.
 */
package ru.dramenia.app.mapper.order

import io.objectbox.BoxStore

import javax.inject.Inject

import ru.dramenia.app.model.data.entity.OrderEntity
import ru.dramenia.app.model.data.net.response.order.OrderResponse
import ru.dramenia.app.model.system.Mapper

class OrderResponseToEntityMapper @Inject constructor(
    private val boxStore: BoxStore,
    private val orderItemResponseToEntityMapper: OrderItemResponseToEntityMapper
) : Mapper<OrderResponse, OrderEntity>() {

    override fun map(source: OrderResponse): OrderEntity {
        val entity = OrderEntity(
            id = source.id ?: 0,
            total = source.total ?: 0.0,
            totalDiscount = source.totalDiscount ?: 0.0,
            usedBonusPoints = source.usedBonusPoints ?: 0.0,
            deliveryCost = source.deliveryCost ?: 0.0
        )
        // Attaching lets the hand-built entity use its items relation before it is stored.
        boxStore.boxFor(OrderEntity::class.java).attach(entity)

        entity.items.run {
            // Clearing first drops items already linked to this id, leaving only the response's
            // items.
            clear()
            val entities = orderItemResponseToEntityMapper.map(source.items ?: listOf())
            addAll(entities)
        }
        return entity
    }
}
