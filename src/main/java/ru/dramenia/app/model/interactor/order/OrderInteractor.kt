/*
 * Gives access to a live stream of order list changes and to paged or single order loading from
 * OrderRepository.
 */
package ru.dramenia.app.model.interactor.order

import io.reactivex.Observable
import ru.dramenia.app.domain.order.OrderExtended
import ru.dramenia.app.model.repository.order.OrderRepository
import javax.inject.Inject

class OrderInteractor @Inject constructor(private val orderRepository: OrderRepository) {


    fun getOrderChanges() = orderChanges

    /**
     * This is read once at construction, so all callers share one Observable instance.
     */
    private val orderChanges: Observable<List<OrderExtended>> = orderRepository.orderChanges

    fun getOrders(page: Int, companyId: Long?) = orderRepository.getOrders(page, companyId)

    fun getOrder(orderId: Long) = orderRepository.getOrder(orderId)
}
