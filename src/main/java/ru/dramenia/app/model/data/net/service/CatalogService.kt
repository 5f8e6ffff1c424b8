/*
 * Retrofit endpoints for the catalog, cart and booking: catalogs and products, related products
 * and modifiers, cart reads and edits, and appointment dates, time slots and booking. Each method
 * is one HTTP call whose result arrives through a single-emission RxJava Single, wrapped in
 * ApiResponse, or in the empty wrapper for makeAppointment. Most identifiers are nullable, and
 * Retrofit drops a null query value, so a null id means that filter is not sent. Time slots take
 * the date as a preformatted string sent under the query name date, while available dates come
 * back as a list of Date values.
 */
package ru.dramenia.app.model.data.net.service

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.Date
import ru.dramenia.app.model.data.net.ApiResponse
import ru.dramenia.app.model.data.net.ApiResponseEmpty
import ru.dramenia.app.model.data.net.request.BasketItemRequest
import ru.dramenia.app.model.data.net.request.TimeSlotRequest
import ru.dramenia.app.model.data.net.response.basket.BasketItemResponse
import ru.dramenia.app.model.data.net.response.basket.BasketResponse
import ru.dramenia.app.model.data.net.response.catalog.AllCatalogsResponse
import ru.dramenia.app.model.data.net.response.catalog.AvailableParametersResponse
import ru.dramenia.app.model.data.net.response.catalog.CatalogResponse
import ru.dramenia.app.model.data.net.response.catalog.ProductResponse
import ru.dramenia.app.model.data.net.response.catalog.TimeSlotResponse

/**
 * In getAll, a call that passes only companyId asks for catalogId 0, page 1 and a page size of
 * Int.MAX_VALUE (2147483647), so everything comes back as one page. Basket/Delete defaults every
 * id to null and ignoreAction to false, so only the ids given reach the server. Cart-changing
 * calls answer with cart data, as one BasketResponse or as a list of them.
 */
interface CatalogService {

    /** Получение списка каталогов */
    @GET("Catalog/Get")
    fun getCategories(
        /** Идентификатор запрашиваемой компании */
        @Query("companyId") companyId: Long?,
        /** Идентификатор каталога */
        @Query("catalogId") catalogId: Long?
    ): Single<ApiResponse<List<CatalogResponse>>>

    /** Получение списка продутов по каталогу */
    @GET("Catalog/Product")
    fun getProducts(
        @Query("companyId") companyId: Long?,
        @Query("catalogId") catalogId: Long?
    ): Single<ApiResponse<List<ProductResponse>>>

    /** Получение списка всех продутов */
    @GET("Catalog/GetAll")
    fun getAll(
        @Query("companyId") companyId: Long?,
        @Query("catalogId") catalogId: Long? = 0L,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = Int.MAX_VALUE,
        @Query("orderBy") orderBy: String? = null
    ): Single<ApiResponse<AllCatalogsResponse>>

    /**
     * Looks up one product by id within a company; both values are nullable, and a null one is
     * left out of the query.
     */
    @GET("Catalog/ProductById")
    fun getProductById(
        @Query("id") id: Long?,
        @Query("companyId") companyId: Long?
    ): Single<ApiResponse<ProductResponse>>

    /** Получаем связанные объекты */
    @GET("Catalog/GetRelationProduct")
    fun getRelationProduct(
        @Query("companyId") companyId: Long,
        @Query("productIds") id: Long?,
        @Query("productRelationType") productRelationType: String?
    ): Single<ApiResponse<List<ProductResponse>>>

    /** Получение модификаторов для продукта */
    @GET("Modifier/Get")
    fun getModifiers(
        @Query("companyId") companyId: Long,
        @Query("productId") productId: Long
    ): Single<ApiResponse<List<BasketItemResponse>>>

    /** Получение корзины */
    @GET("Basket/Get")
    fun getBasket(
        @Query("companyId") companyId: Long?,
        @Query("productId") productId: Long?,
    ): Single<ApiResponse<List<BasketResponse>>>

    /** Добавление в корзину */
    @POST("Basket/AddProduct")
    fun addProduct(
        @Body request: BasketItemRequest,
    ): Single<ApiResponse<BasketResponse>>

    /** Удаление из корзины */
    @GET("Basket/Delete")
    fun delete(
        @Query("companyId") companyId: Long? = null,
        @Query("productId") productId: Long? = null,
        @Query("orderId") orderId: Long? = null,
        @Query("orderItemId") orderItemId: Long? = null,
        @Query("ignoreAction") ignoreAction: Boolean = false,
    ): Single<ApiResponse<List<BasketResponse>>>

    /**
     * Reads one cart line by its order item id, returning that item rather than the whole cart.
     */
    @GET("Basket/GetOrderItemById")
    fun getOrderItem(@Query("orderItemId") orderItemId: Long): Single<ApiResponse<BasketItemResponse>>

    /** Обновление модификаторов продукта */
    @POST("Basket/UpdateOrderItem")
    fun updateOrderItem(@Body request: BasketItemRequest): Single<ApiResponse<BasketResponse>>

    /**
     * Sends a new amount for one cart line, picked by order item id, and returns the resulting
     * cart; the amount is passed through without any check here.
     */
    @GET("Basket/UpdateOrderItemAmount")
    fun updateOrderItemAmount(
        @Query("orderItemId") orderItemId: Long,
        @Query("amount") amount: Int
    ): Single<ApiResponse<BasketResponse>>

    /** Получение списка доступных даты для бронирования */
    @GET("Appointment/GetAvailableDates")
    fun getAvailableDates(
        @Query("branchId") branchId: Long,
        @Query("employeeId") employeeId: Long?,
        @Query("productId") productId: Long
    ): Single<ApiResponse<List<Date>>>

    /** Получение списка свободных слотов */
    @GET("Appointment/GetTimeslots")
    fun getTimeSlots(
        @Query("productId") productId: Long,
        @Query("branchId") branchId: Long,
        @Query("employeeId") employeeId: Long?,
        @Query("date") from: String?
    ): Single<ApiResponse<List<TimeSlotResponse>>>

    /** Получение списка доступных *parameters* бронирования */
    @GET("Appointment/GetAvailableParams")
    fun getAvailableParams(
        @Query("companyId") companyId: Long?,
        @Query("branchId") branchId: Long?,
        @Query("employeeId") employeeId: Long?,
        @Query("productId") productId: Long
    ): Single<ApiResponse<AvailableParametersResponse>>

    /** Забронировать */
    @POST("Appointment/Add")
    fun makeAppointment(
        @Body timeSlot: TimeSlotRequest
    ): Single<ApiResponseEmpty>
}
