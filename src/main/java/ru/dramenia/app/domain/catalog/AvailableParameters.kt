/*
 * Bundles three lists: branch companies, employees and service products.
 */
package ru.dramenia.app.domain.catalog

import ru.dramenia.app.domain.company.Company

data class AvailableParameters(
    val branches: List<Company>,
    val employees: List<Employee>,
    val services: List<Product>
)
