/*
 * Pairs a company id with a product id for a removal request.
 */
package ru.dramenia.app.domain.catalog

data class RemoveProduct(
    val companyId: Long,
    val productId: Long
)
