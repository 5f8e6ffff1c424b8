/*
 * Immutable value pairing company and product identifiers with an amount.
 */
package ru.dramenia.app.domain.catalog

data class CompanyProduct(val companyId: Long, val productId: Long, val amount: Int)
