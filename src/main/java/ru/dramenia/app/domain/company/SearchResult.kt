/*
 * Bundles a company with the catalogs and products matched by a search.
 */
package ru.dramenia.app.domain.company

import ru.dramenia.app.domain.catalog.Catalog
import ru.dramenia.app.domain.catalog.Product

data class SearchResult(
    val company: Company,
    val categories: List<Catalog>,
    val products: List<Product>
)
