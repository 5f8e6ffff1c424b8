/*
 * Applies a promo code for a company through the promo service. The call runs on io and reports
 * only completion or failure on ui, because fetchResult reduces the response to a Completable.
 */
package ru.dramenia.app.model.repository.promo

import io.reactivex.Completable
import javax.inject.Inject
import ru.dramenia.app.extension.fetchResult
import ru.dramenia.app.model.data.net.service.PromoService
import ru.dramenia.app.model.system.schedulers.SchedulersProvider

class PromoRepository @Inject constructor(
    private val promoService: PromoService,
    private val schedulers: SchedulersProvider
) {
    fun usePromoCode(companyId: Long, promo: String): Completable {
        return promoService.usePromoCode(companyId, promo)
            .fetchResult()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }
}
