/*
 * Turns a network delivery field into its domain form, copying the key as it arrives.
 */
package ru.dramenia.app.mapper.order

import javax.inject.Inject

import ru.dramenia.app.domain.order.OrderDeliveryField
import ru.dramenia.app.model.data.net.response.order.OrderDeliveryFieldResponse
import ru.dramenia.app.model.system.Mapper

class OrderDeliveryFieldResponseToDomainMapper @Inject constructor(
) : Mapper<OrderDeliveryFieldResponse, OrderDeliveryField>() {
    override fun map(source: OrderDeliveryFieldResponse): OrderDeliveryField {
        // A missing value becomes an empty string, so domain code never sees a null value.
        return OrderDeliveryField(
            key = source.key,
            value = source.value ?: ""
        )
    }
}
