/*
 * Modifier selection with an amount; its modifiers nest recursively, forming a tree under
 * CreateProduct.
 */
package ru.dramenia.app.domain.catalog

data class CreateProductModifier(
    val modifierId: Long,
    val amount: Int,
    val modifiers: List<CreateProductModifier> = listOf()
)
