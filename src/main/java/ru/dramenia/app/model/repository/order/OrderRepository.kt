/*
 * Loads orders from the order service and maps each response to OrderExtended domain objects,
 * running calls on io and delivering on ui. ordersChangesRelay is a BehaviorRelay exposed
 * read-only through orderChanges, which replays the latest list to each new subscriber on the ui
 * scheduler.
 */
package ru.dramenia.app.model.repository.order

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import ru.dramenia.app.Pages
import ru.dramenia.app.domain.order.OrderExtended
import ru.dramenia.app.extension.fetchData
import ru.dramenia.app.mapper.order.OrderExtendedResponseToDomainMapper
import ru.dramenia.app.model.data.net.service.OrderService
import ru.dramenia.app.model.system.schedulers.SchedulersProvider

class OrderRepository @Inject constructor(
    private val orderService: OrderService,
    private val schedulers: SchedulersProvider,
    private val orderExtendedResponseToDomainMapper: OrderExtendedResponseToDomainMapper
) {
    private val ordersChangesRelay = BehaviorRelay.create<List<OrderExtended>>()
    val orderChanges: Observable<List<OrderExtended>> = ordersChangesRelay.hide().observeOn(schedulers.ui())

    /**
     * The page is passed to the service unchanged, together with the fixed ORDER_PAGE_SIZE. A null
     * companyId is forwarded as is.
     */
    fun getOrders(page: Int, companyId: Long?): Single<List<OrderExtended>> {
        return orderService
            .getOrders(page, Pages.Order.ORDER_PAGE_SIZE, companyId)
            .fetchData()
            .map(orderExtendedResponseToDomainMapper::map)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * Each call goes to the service. Nothing is cached here.
     */
    fun getOrder(orderId: Long): Single<OrderExtended> {
        return orderService
            .getOrder(orderId)
            .fetchData()
            .map(orderExtendedResponseToDomainMapper::map)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }
}
