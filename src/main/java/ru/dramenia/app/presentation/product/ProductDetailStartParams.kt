/*
 * Holds the ids and order flag that a product detail screen starts with.
 */
package ru.dramenia.app.presentation.product

data class ProductDetailStartParams(
    val companyId: Long,
    val productId: Long,
    val orderAvailable: Boolean
)
