/*
 * Catalog entry with display fields and an isLastLevel flag, usable wherever a CatalogItem is
 * expected.
 */
package ru.dramenia.app.domain.catalog

data class Catalog(
    val id: Long,
    val name: String?,
    val description: String?,
    val logotype: String?,
    val isLastLevel: Boolean
) : CatalogItem
