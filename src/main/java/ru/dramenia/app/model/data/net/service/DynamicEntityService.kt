/*
 * Endpoints for dynamic entities: reading one by id or key, listing all of them or those available
 * to the user, and creating, reading, updating and deleting the user's own entry. The user's entry
 * is addressed by dynamicEntityLinkId rather than dynamicEntityId. Create and update post the same
 * request type, and both answer with the resulting entity.
 */
package ru.dramenia.app.model.data.net.service

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.dramenia.app.model.data.net.ApiResponse
import ru.dramenia.app.model.data.net.ApiResponseEmpty
import ru.dramenia.app.model.data.net.request.DynamicEntityCreateRequest
import ru.dramenia.app.model.data.net.response.dynamicentity.DynamicEntityResponse
import ru.dramenia.app.model.data.net.response.dynamicentity.DynamicEntityTypeResponse

/**
 * get takes an id and a key, both nullable; a null one is left out of the URL, so a lookup by key
 * alone passes null for the id.
 */
interface DynamicEntityService {

    /** Получение динамической сущности */
    @GET("DynamicEntity/Get")
    fun get(
        @Query("dynamicEntityId") dynamicEntityId: Long?,
        @Query("key") key: String?
    ): Single<ApiResponse<DynamicEntityResponse>>

    /** Получение списка всех динамических сущностей */
    @GET("DynamicEntity/GetAll")
    fun getAll(): Single<ApiResponse<List<DynamicEntityResponse>>>

    /** Получение списка всех динамических сущностей доступных текущему пользователю */
    @GET("DynamicEntity/GetAllByUser")
    fun getAllByUser(
        @Query("key") key: String?,
        @Query("companyId") companyId: Long?
    ): Single<ApiResponse<List<DynamicEntityTypeResponse>>>

    /** Создание динамической сущности */
    @POST("DynamicEntity/Create")
    fun create(
        @Body review: DynamicEntityCreateRequest
    ): Single<ApiResponse<DynamicEntityResponse>>

    /** Получение динамической сущности пользователя */
    @GET("DynamicEntity/GetByUser")
    fun getByUser(@Query("dynamicEntityLinkId") dynamicEntityLinkId: Long): Single<ApiResponse<DynamicEntityResponse>>

    /**
     * Posts the same request body type as create and returns the entity from the server.
     */
    @POST("DynamicEntity/Update")
    fun update(
        @Body review: DynamicEntityCreateRequest
    ): Single<ApiResponse<DynamicEntityResponse>>

    /**
     * Uses HTTP DELETE with the link id as a query parameter and no body; only success or failure
     * comes back.
     */
    @DELETE("DynamicEntity/Delete")
    fun delete(@Query("dynamicEntityLinkId") dynamicEntityLinkId: Long): Single<ApiResponseEmpty>

}
