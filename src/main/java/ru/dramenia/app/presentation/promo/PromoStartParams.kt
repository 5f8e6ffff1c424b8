/*
 * Carries the company id needed to open the promo-code screen.
 */
package ru.dramenia.app.presentation.promo

data class PromoStartParams(
    val companyId: Long
)
