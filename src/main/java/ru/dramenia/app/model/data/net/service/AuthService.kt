/*
 * Phone-based access endpoints: identification sends a phone number, device id and push token, and
 * authentication sends the phone, a verification code and the device id and returns the auth data.
 * Logout and the user agreement link are single calls of their own.
 */
package ru.dramenia.app.model.data.net.service

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import ru.dramenia.app.model.data.net.ApiResponse
import ru.dramenia.app.model.data.net.ApiResponseEmpty
import ru.dramenia.app.model.data.net.response.AuthResponse

/**
 * In both sign-in calls the device id travels under the query name IMEI; in logout a null
 * authorization value makes Retrofit send no Authorization header at all.
 */
interface AuthService {

    /** Идентификация */
    @GET("AccessControl/Identification")
    fun identification(
        @Query("phoneNumber") phoneNumber: String,
        @Query("IMEI") deviceId: String,
        @Query("tokenPush") tokenPush: String
    ): Single<ApiResponseEmpty>

    /** Авторизация */
    @GET("AccessControl/Authentication")
    fun authentication(
        @Query("phoneNumber") phoneNumber: String,
        @Query("verifiedCode") verifiedCode: String,
        @Query("IMEI") deviceId: String
    ): Single<ApiResponse<AuthResponse>>

    /** Выход */
    @GET("AccessControl/Logout")
    fun logout(@Header("Authorization") authorization: String?): Single<ApiResponseEmpty>

    /** Получаем ссылку на пользовательское соглашение */
    @GET("AccessControl/GetUserAgreementLink")
    fun getUserAgreementLink(): Single<ApiResponse<String>>

}
