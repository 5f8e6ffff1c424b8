/*
 * Company detail item grouping several map points into a single entry.
 */
package ru.dramenia.app.domain.company

class CompanyInfoLocations(
    val locations: List<CompanyInfoLocation>
) : CompanyInfo()
