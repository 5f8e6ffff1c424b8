/*
 * Reads orders, either as a paged list that can be narrowed to one company or as a single order by
 * id, both in the extended order shape.
 */
package ru.dramenia.app.model.data.net.service

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.dramenia.app.model.data.net.ApiResponse
import ru.dramenia.app.model.data.net.response.order.OrderExtendedResponse

/**
 * A null companyId is left out of the query, so the list is then not narrowed by company.
 */
interface OrderService {

    /** Список заказов */
    @GET("Order/GetAll")
    fun getOrders(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("companyId") companyId: Long?
    ): Single<ApiResponse<List<OrderExtendedResponse>>>

    /** Получение заказа */
    @GET("Order/Get")
    fun getOrder(@Query("orderId") orderId: Long): Single<ApiResponse<OrderExtendedResponse>>
}
