/*
 * Company endpoints: paged company lists and search, company details, check-ins, the category list
 * and tree, subscriptions and their notifications, callback requests, reviews with rating and
 * parameters, and the user's history in a company. Each method is one HTTP call returning an
 * RxJava Single of the ApiResponse wrapper, or of the empty wrapper when only success matters.
 * Apart from addReview, which posts a request body, all calls are GETs with query parameters,
 * including state-changing ones such as subscribe, unsubscribe and addCheckIn.
 */
package ru.dramenia.app.model.data.net.service

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.dramenia.app.model.data.net.ApiResponse
import ru.dramenia.app.model.data.net.ApiResponseEmpty
import ru.dramenia.app.model.data.net.request.review.ReviewCreateRequest
import ru.dramenia.app.model.data.net.response.HistoryEventResponse
import ru.dramenia.app.model.data.net.response.company.CompanyCategoryResponse
import ru.dramenia.app.model.data.net.response.company.CompanyRatingResponse
import ru.dramenia.app.model.data.net.response.company.CompanyResponse
import ru.dramenia.app.model.data.net.response.company.SearchResultResponse
import ru.dramenia.app.model.data.net.response.review.ReviewParamResponse
import ru.dramenia.app.model.data.net.response.review.ReviewResponse

/**
 * In getCompanies only page and page_size are required; the other filters default to null and
 * Retrofit drops null query values, so an unfiltered call sends just the two paging values.
 * categories is a single Long sent as companyCategories, so one category is filtered per call. A
 * null parentId in getCompanyCategories sends no parentId at all. The review type is an Int sent
 * as recallType to Recall/Get and as recallEntity to Recall/GetParameters. addCallback takes its
 * time window as preformatted strings under fromDateTime and toDateTime.
 */
interface CompanyService {

    /** Список компаний */
    @GET("Company/Get")
    fun getCompanies(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("searchString") searchString: String? = null,
        @Query("locationId") locationId: Int? = null,
        @Query("needAds") needAds: Boolean? = null,
        @Query("companyCategories") categories: Long? = null,
        @Query("orderBy") orderBy: String? = null,
        @Query("isSubscription") isSubscription: Boolean? = null,
        @Query("needBranch") needBranch: Boolean? = null,
        @Query("statementKey") statementKey: String? = null,
    ): Single<ApiResponse<List<CompanyResponse>>>

    /** Поиск по компаниям */
    @GET("Company/Search")
    fun search(
        @Query("companyId") companyId: Long?,
        @Query("search") search: String?
    ): Single<ApiResponse<List<SearchResultResponse>>>

    /** Детальная информация об организации */
    @GET("Company/Info")
    fun getCompanyInfo(
        @Query("companyId") companyId: Long
    ): Single<ApiResponse<CompanyResponse>>

    /** Отметиться в компании */
    @GET("Company/AddCheckIn")
    fun addCheckIn(@Query("companyId") companyId: Long): Single<ApiResponse<String>>

    /** Получение списка категорий компаний */
    @GET("CategoryCompany/Get")
    fun getCompanyCategories(@Query("parentId") parentId: Long?): Single<ApiResponse<List<CompanyCategoryResponse>>>

    /** Получение дерева категорий компаний */
    @GET("CategoryCompany/GetTree")
    fun getCompanyCategoriesTree(): Single<ApiResponse<List<CompanyCategoryResponse>>>

    /** Подписаться на компанию */
    @GET("Subscription/Add")
    fun subscribe(
        @Query("companyId") companyId: Long,
    ): Single<ApiResponseEmpty>

    /** Вкл/Выкл уведомления о действиях компании */
    @GET("Subscription/ToggleNotification")
    fun toggleNotifications(
        @Query("companyId") companyId: Long,
    ): Single<ApiResponse<Boolean>>

    /** Отписаться от компании */
    @GET("Subscription/Delete")
    fun unsubscribe(
        @Query("companyId") companyId: Long,
        @Query("reasonUnsubscribe") reason: String?
    ): Single<ApiResponseEmpty>

    /** Заказать обратный звонок */
    @GET("Company/AddCallback")
    fun addCallback(
        @Query("companyId") companyId: Long,
        @Query("fromDateTime") startDate: String?,
        @Query("toDateTime") endDate: String?,
        @Query("question") question: String?
    ): Single<ApiResponse<String>>

    /** Создать отзыв */
    @POST("Recall/Add")
    fun addReview(
        @Body review: ReviewCreateRequest
    ): Single<ApiResponseEmpty>

    /** Отзывы о компании */
    @GET("Recall/Get")
    fun getCompanyReviews(
        @Query("companyId") companyId: Long,
        @Query("recallType") type: Int,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): Single<ApiResponse<List<ReviewResponse>>>

    /** Рейтинг компании */
    @GET("Recall/CompanyRating")
    fun getCompanyRating(@Query("companyId") companyId: Long): Single<ApiResponse<CompanyRatingResponse>>

    /** История */
    @GET("User/GetHistory")
    fun getHistory(
        @Query("companyId") companyId: Long,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): Single<ApiResponse<List<HistoryEventResponse>>>

    /** Получение списка параметров отзыва */
    @GET("Recall/GetParameters")
    fun getReviewParams(
        @Query("recallEntity") recallType: Int,
        @Query("companyId") companyId: Long,
    ): Single<ApiResponse<List<ReviewParamResponse>>>

}
