/*
 * Describes one company's basket: items, totals, payment link, validity and message texts.
 */
package ru.dramenia.app.domain.catalog

import java.util.Date
import ru.dramenia.app.domain.company.Company

/**
 * alternativeProduct and associateProduct are the only var fields, so they can be reassigned.
 */
data class Basket(
    val id: Long,
    val date: Date?,
    val company: Company,
    val products: List<BasketItem>,
    val total: Double,
    var alternativeProduct: List<Product>?,
    var associateProduct: List<Product>?,

    val totalDiscount: Double,
    val paymentUrl: String?,
    val isValid: Boolean,

    val problem: String?,
    val info: String?,
    val warning: String?,
)
