/*
 * Maps a network payment type to its domain form. A missing id becomes 0 and a missing name an
 * empty string, so callers never see nulls.
 */
package ru.dramenia.app.mapper.order

import javax.inject.Inject

import ru.dramenia.app.domain.order.OrderPaymentType
import ru.dramenia.app.model.data.net.response.order.OrderPaymentTypeResponse
import ru.dramenia.app.model.system.Mapper

class OrderPaymentTypeResponseToDomainMapper @Inject constructor(
) : Mapper<OrderPaymentTypeResponse, OrderPaymentType>() {

    override fun map(source: OrderPaymentTypeResponse): OrderPaymentType {
        return OrderPaymentType(
            id = source.id ?: 0,
            name = source.name ?: ""
        )
    }
}
