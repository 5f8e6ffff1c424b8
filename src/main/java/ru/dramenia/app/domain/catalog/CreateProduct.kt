/*
 * Request data for adding a product; only companyId and productId are required, and the defaults
 * are amount 1, no modifiers and orderItemId 0.
 */
package ru.dramenia.app.domain.catalog

data class CreateProduct(
    val companyId: Long,
    val productId: Long,
    val orderItemId: Long = 0,
    val modifiers: List<CreateProductModifier> = listOf(),
    val amount: Int = 1
)
