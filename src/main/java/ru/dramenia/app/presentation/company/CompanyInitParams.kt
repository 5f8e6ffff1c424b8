/*
 * Holds the arguments for opening a company screen, with defaults for everything except companyId.
 */
package ru.dramenia.app.presentation.company

data class CompanyInitParams(
    val companyId: Long,
    val parentCompanyId: Long = 0L,
    val companyName: String = "",
    val branchesIds: LongArray = longArrayOf(),
    val isRootScreen: Boolean = false
)
