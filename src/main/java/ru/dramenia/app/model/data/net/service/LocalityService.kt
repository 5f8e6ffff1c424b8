/*
 * Looks up localities, either through a paged text search or as the single locality nearest to
 * given coordinates.
 */
package ru.dramenia.app.model.data.net.service

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.dramenia.app.model.data.net.ApiResponse
import ru.dramenia.app.model.data.net.response.LocalityResponse

/**
 * A null search string is left out of the query, so the server gets only page and page_size.
 * Latitude and longitude are sent in their string form, for example 55.75.
 */
interface LocalityService {

    /** Поиск локалий*/
    @GET("Locality/Search")
    fun getLocalities(
        @Query("searchString") searchString: String?,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): Single<ApiResponse<List<LocalityResponse>>>

    /** Получение ближайшей локации по координатам */
    @GET("Locality/GetNearest")
    fun getNearestLocality(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Single<ApiResponse<LocalityResponse>>
}
