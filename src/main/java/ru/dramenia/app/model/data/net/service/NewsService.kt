/*
 * Company news feed endpoints plus reactions to single items: joining an action, voting in a poll,
 * and rating a news item up or down. Each reaction answers with an item of the matching type, a
 * stock action, a poll or a news entry, rather than an empty result.
 */
package ru.dramenia.app.model.data.net.service

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.dramenia.app.model.data.net.ApiResponse
import ru.dramenia.app.model.data.net.response.NewsResponse
import ru.dramenia.app.model.data.net.response.PollResponse
import ru.dramenia.app.model.data.net.response.stock.StockActionResponse

/**
 * getNews requires page, page_size and needAds; the other filters default to null and are then
 * omitted. categories here is a String, unlike the Long used in CompanyService. For
 * updateRatingNews, isIncrease true sends a like and false a dislike.
 */
interface NewsService {

    /** Получение списка новостей компании */
    @GET("Company/News")
    fun getNews(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("searchString") searchString: String? = null,
        @Query("isAction") isAction: Boolean? = null,
        @Query("companyId") companyId: Long? = null,
        @Query("locationId") locationId: Int? = null,
        @Query("companyCategories") categories: String? = null,
        @Query("orderBy") orderBy: String? = null,
        @Query("needAds") needAds: Boolean,
    ): Single<ApiResponse<List<NewsResponse>>>

    /** Поодпись на акцию */
    @GET("Company/TakePartInAction")
    fun wantStock(@Query("actionId") stockId: Long): Single<ApiResponse<StockActionResponse>>

    /** Отдать голос в голосовании */
    @GET("Poll/TakePartInPoll")
    fun takePartInPoll(
        @Query("pollId") pollId: Long,
        @Query("optionId") optionId: Long
    ): Single<ApiResponse<PollResponse>>

    /** Отдаем like/dislike по новости */
    @GET("Company/UpdateRatingNews")
    fun updateRatingNews(
        @Query("companyNewsId") companyNewsId: Long,
        @Query("isIncrease") isIncrease: Boolean
    ): Single<ApiResponse<NewsResponse>>

}
