/*
 * Declares the user-related HTTP endpoints for Retrofit: reviews, the user profile, device info
 * and event history. Each call returns an RxJava Single that emits one wrapped response or an
 * error. Paged lists take a page number and a page_size.
 */
package ru.dramenia.app.model.data.net.service

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.dramenia.app.model.data.net.ApiResponse
import ru.dramenia.app.model.data.net.ApiResponseEmpty
import ru.dramenia.app.model.data.net.request.UserRequest
import ru.dramenia.app.model.data.net.response.HistoryEventResponse
import ru.dramenia.app.model.data.net.response.review.ReviewResponse
import ru.dramenia.app.model.data.net.response.user.UserResponse

/**
 * A null companyId in getReviews leaves that query parameter out of the URL.
 */
interface UserService {

    //
    //Отзывы
    //

    @GET("User/GetRecall")
    fun getReviews(
            @Query("recallType") type: Int,
            @Query("page") pageNumber: Int,
            @Query("page_size") pageSize: Int,
            @Query("companyId") companyId: Long?
    ): Single<ApiResponse<List<ReviewResponse>>>

    //
    //Данные пользователя
    //

    @GET("User/Info")
    fun getUser(): Single<ApiResponse<UserResponse>>

    /**
     * Sends the UserRequest as the request body and replies with the updated user, in the same
     * wrapper that getUser uses.
     */
    @POST("User/Update")
    fun saveUser(@Body body: UserRequest): Single<ApiResponse<UserResponse>>

    /**
     * Sends device details as query parameters of a GET request. The reply type is
     * ApiResponseEmpty, so callers only see whether the call succeeded.
     */
    @GET("User/UpdateDeviceInfo")
    fun updateDeviceInfo(@Query("platformOS") platform: String,
                         @Query("platformVersion") version: String,
                         @Query("tokenPush") pushToken: String,
                         @Query("screenWidth") screenWidth: Int,
                         @Query("screenHeight") screenHeight: Int
    ): Single<ApiResponseEmpty>

    //
    //История событий
    //

    @GET("User/GetHistory")
    fun getHistory(@Query("page") pageNumber: Int, @Query("page_size") pageSize: Int):
            Single<ApiResponse<List<HistoryEventResponse>>>
}
