/*
 * Declares the common data every catalog product carries and exposes each product as a
 * CatalogItem.
 */
package ru.dramenia.app.domain.catalog

import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.dynamicfield.DynamicField

/**
 * Sealed, so every subclass, such as Service, must sit in this package and module.
 */
sealed class Product(
    val id: Long,
    val name: String?,
    val logotype: String?,
    val cost: Double,
    val oldCost: Double?,
    val description: String?,
    val available: Int,
    val attachments: List<Attachment>,
    val props: List<DynamicField<*>>?
) : CatalogItem
