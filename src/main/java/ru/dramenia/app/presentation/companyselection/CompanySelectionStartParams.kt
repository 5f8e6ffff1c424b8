/*
 * Carries the options a company-selection screen starts with; every field has a default, so
 * callers pass only the values that differ.
 */
package ru.dramenia.app.presentation.companyselection

data class CompanySelectionStartParams(val canSelectBranch: Boolean = true,
                                       val statementKey: String? = null,
                                       val categoryId: Long? = 0,
                                       val categoryName: String? = null,
                                       val isRootScreen: Boolean = false)
