/*
 * Carries a company id, a screen mode flag and a name.
 */
package ru.dramenia.app.presentation.company.features.info

data class CompanyInfoStartParams(
    val companyId: Long,
    val screenMode: Boolean = true,
    val companyName: String = ""
)
