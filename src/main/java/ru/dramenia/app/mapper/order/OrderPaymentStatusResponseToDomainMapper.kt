/*
 * Maps a network payment status to its domain form. A missing id becomes 0 and a missing name an
 * empty string, so neither domain field is null.
 */
package ru.dramenia.app.mapper.order

import javax.inject.Inject

import ru.dramenia.app.domain.order.OrderPaymentStatus
import ru.dramenia.app.model.data.net.response.order.OrderPaymentStatusResponse
import ru.dramenia.app.model.system.Mapper

class OrderPaymentStatusResponseToDomainMapper @Inject constructor(
) : Mapper<OrderPaymentStatusResponse, OrderPaymentStatus>() {

    override fun map(source: OrderPaymentStatusResponse): OrderPaymentStatus {
        return OrderPaymentStatus(
            id = source.id ?: 0,
            name = source.name ?: ""
        )
    }
}
