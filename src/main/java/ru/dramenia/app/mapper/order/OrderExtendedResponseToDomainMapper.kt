/*
 * Builds the detailed domain order from its network response. It fills in defaults for missing
 * numbers and lists and hands each nested object to its own injected mapper. Date, delivery cost,
 * review permission, payment status, comment and state pass through as they arrive.
 */
package ru.dramenia.app.mapper.order

import javax.inject.Inject

import ru.dramenia.app.domain.order.OrderExtended
import ru.dramenia.app.mapper.company.CompanyResponseToDomainMapper
import ru.dramenia.app.mapper.review.ReviewResponseToDomainMapper
import ru.dramenia.app.model.system.Mapper
import ru.dramenia.app.model.data.net.response.order.OrderExtendedResponse

class OrderExtendedResponseToDomainMapper @Inject constructor(
    private val orderItemResponseToDomainMapper: OrderItemResponseToDomainMapper,
    private val companyResponseToDomainMapper: CompanyResponseToDomainMapper,
    private val orderStatusResponseToDomainMapper: OrderStatusResponseToDomainMapper,
    private val reviewResponseToDomainMapper: ReviewResponseToDomainMapper,
    private val orderPaymentTypeResponseToDomainMapper: OrderPaymentTypeResponseToDomainMapper,
    private val orderDeliveryResponseToDomainMapper: OrderDeliveryResponseToDomainMapper,
) : Mapper<OrderExtendedResponse, OrderExtended>() {

    override fun map(source: OrderExtendedResponse): OrderExtended {
        // A missing id, totals and items become 0, 0.0 and an empty list. Company, review, payment
        // type and delivery stay null when absent and are mapped only when present, while status
        // is always handed to its mapper as received.
        return OrderExtended(
            id = source.id ?: 0,
            date = source.date,
            total = source.total ?: 0.0,
            totalDiscount = source.totalDiscount ?: 0.0,
            items = orderItemResponseToDomainMapper.map(source.items ?: listOf()),
            deliveryCost = source.deliveryCost,
            company = source.company?.let { companyResponseToDomainMapper.map(it) },
            status = orderStatusResponseToDomainMapper.map(source.status),
            review = source.review?.let { reviewResponseToDomainMapper.map(it) },
            reviewAllowed = source.reviewAllowed,
            paymentType = source.paymentType?.let { orderPaymentTypeResponseToDomainMapper.map(it) },
            paymentStatus = source.paymentStatus,
            comment = source.comment,
            delivery = source.delivery?.let { orderDeliveryResponseToDomainMapper.map(it) },
            state = source.state
        )
    }
}
