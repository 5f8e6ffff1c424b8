/*
 * Company detail item for one map point with optional title and icon.
 */
package ru.dramenia.app.domain.company

class CompanyInfoLocation(
    val title: String?,
    val icon: String?,
    val latitude: Double,
    val longitude: Double
) : CompanyInfo()
