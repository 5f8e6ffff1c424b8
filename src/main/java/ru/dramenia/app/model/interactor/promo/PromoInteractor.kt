/*
 * Hands a promo code and the company it applies to over to PromoRepository, unchanged.
 */
package ru.dramenia.app.model.interactor.promo

import ru.dramenia.app.model.repository.promo.PromoRepository
import javax.inject.Inject

class PromoInteractor @Inject constructor(private val promoRepository: PromoRepository) {

    fun usePromoCode(companyId: Long, promo: String) = promoRepository.usePromoCode(companyId, promo)
}
