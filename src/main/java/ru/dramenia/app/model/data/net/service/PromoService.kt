/*
 * Applies a promo code within a company; only success or failure comes back.
 */
package ru.dramenia.app.model.data.net.service

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.dramenia.app.model.data.net.ApiResponseEmpty

/**
 * The code travels under the query name value; a null code sends only companyId.
 */
interface PromoService {

    /** Добавление по промо коду */
    @GET("Promo/UseCode")
    fun usePromoCode(
        @Query("companyId") companyId: Long,
        @Query("value") promo: String?
    ): Single<ApiResponseEmpty>

}
