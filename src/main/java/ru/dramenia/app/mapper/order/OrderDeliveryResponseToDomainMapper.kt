/*
 * Builds a domain delivery from its network response and hands the fields to the injected field
 * mapper.
 */
package ru.dramenia.app.mapper.order

import javax.inject.Inject

import ru.dramenia.app.domain.order.OrderDelivery
import ru.dramenia.app.model.data.net.response.order.OrderDeliveryResponse
import ru.dramenia.app.model.system.Mapper

class OrderDeliveryResponseToDomainMapper @Inject constructor(
    val orderDeliveryFieldResponseToDomainMapper: OrderDeliveryFieldResponseToDomainMapper
) : Mapper<OrderDeliveryResponse, OrderDelivery>() {

    override fun map(source: OrderDeliveryResponse): OrderDelivery {
        // A null name becomes an empty string, and a null field collection becomes an empty list
        // rather than null.
        return OrderDelivery(
            name = source.name ?: "",
            fields = source.fields?.let { orderDeliveryFieldResponseToDomainMapper.map(it) } ?: listOf()
        )
    }
}
