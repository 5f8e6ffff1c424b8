/*
 * Summarises a company's basket by ids, with count, total, validity, messages and optional
 * recommendations.
 */
package ru.dramenia.app.domain.catalog

data class BasketCompanyFooter(
    val companyId: Long,
    val basketId: Long,

    val count: Int,
    val total: Double,
    val isValid: Boolean,

    val problem: String?,
    val info: String?,
    val warning: String?,

    val recommendItems: List<Product>?,
)
