/*
 * Holds one catalog's fields with its nested catalog and product lists.
 */
package ru.dramenia.app.domain.catalog

class AllCatalogs(
    val id: Long,
    val name: String?,
    val description: String?,
    val logotype: String?,
    val isLastLevel: Boolean,
    val catalogs: List<Catalog>,
    val products: List<Product>
)
