/*
 * Holds the list of company map entries the map screen starts with.
 */
package ru.dramenia.app.presentation.company.features.map

import ru.dramenia.app.domain.company.CompanyMapData

data class CompaniesMapStartParams(
        val data: List<CompanyMapData>
)
