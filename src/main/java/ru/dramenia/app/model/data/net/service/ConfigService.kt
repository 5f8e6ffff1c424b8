/*
 * Bootstrap endpoints for finding and loading the app's configuration. The first three carry
 * absolute URLs, which Retrofit uses as-is in place of the base URL, so they reach a fixed host
 * whatever server is configured. refresh and initialize take their whole URL at call time through
 * @Url, and getServerUrl is read without the ApiResponse wrapper.
 */
package ru.dramenia.app.model.data.net.service

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import ru.dramenia.app.model.data.net.ApiResponse
import ru.dramenia.app.model.data.net.response.AppInitResponse
import ru.dramenia.app.model.data.net.response.ServerUrlResponse
import ru.dramenia.app.model.data.net.response.demo.DemoResponse

interface ConfigService {

    /** Получение серверов */
    @GET("https://am.app.example/api/MobileApp/GetServerUrl4Android")
    fun getServerUrl(
        @Query("bundleId") bundleId: String?
    ): Single<ServerUrlResponse>

    /** Получение дефолтной конфигурации */
    @GET("https://am.app.example/api/MobileApp/GetDefaultApp")
    fun getDefault(): Single<ApiResponse<List<DemoResponse>>>

    /** Получение данных по коду */
    @GET("https://am.app.example/api/MobileApp/GetAppByCode")
    fun getByCode(
        @Query("code") code: String?
    ): Single<ApiResponse<DemoResponse>>

    /**
     * The response body is discarded; the Completable only reports whether the request succeeded.
     */
    @GET
    fun refresh(@Url url: String): Completable

    /** Получение конфигурации */
    @GET
    fun initialize(@Url url: String): Single<ApiResponse<AppInitResponse>>
}
