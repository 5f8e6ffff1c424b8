/*
 * Start arguments for company detail; every field except companyId has a default.
 */
package ru.dramenia.app.presentation.company.detail

data class CompanyDetailStartParams(
    val companyId: Long,
    val rootScreen: Boolean = false,
    val parentCompanyId: Long = 0L,
    val companyName: String = ""
)
