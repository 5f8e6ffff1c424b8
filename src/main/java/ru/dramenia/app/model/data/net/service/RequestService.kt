/*
 * Endpoints for statements: posting a new one, reading one by id, listing them, and fetching a
 * template either by type id or by type key.
 */
package ru.dramenia.app.model.data.net.service

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.dramenia.app.model.data.net.ApiResponse
import ru.dramenia.app.model.data.net.request.RequestCreateRequest
import ru.dramenia.app.model.data.net.response.request.RequestResponse

interface RequestService {

    /** Создать запрос */
    @POST("Statement/Add")
    fun addRequest(
        @Body review: RequestCreateRequest
    ): Single<ApiResponse<RequestResponse>>

    /**
     * Reads one statement, whose id is sent under the query name id.
     */
    @GET("Statement/GetById")
    fun getRequest(@Query("id") requestId: Long): Single<ApiResponse<RequestResponse>>

    /**
     * The arguments named page and pageSize are sent as skip and take; a null typeKey or companyId
     * is omitted from the URL.
     */
    @GET("Statement/Get")
    fun getRequests(
        @Query("skip") page: Int,
        @Query("take") pageSize: Int,
        @Query("typeKey") typeKey: String?,
        @Query("companyId") companyId: Long?
    ): Single<ApiResponse<List<RequestResponse>>>

    /**
     * Both getTemplate overloads call Statement/GetByType, one with typeId and the other with key.
     * A call such as getTemplate(id, null) resolves to the key overload, since null cannot be a
     * Long.
     */
    @GET("Statement/GetByType")
    fun getTemplate(
        @Query("companyId") companyId: Long?,
        @Query("typeId") typeId: Long
    ): Single<ApiResponse<RequestResponse>>

    @GET("Statement/GetByType")
    fun getTemplate(
        @Query("companyId") companyId: Long?,
        @Query("key") statementKey: String?
    ): Single<ApiResponse<RequestResponse>>

}
