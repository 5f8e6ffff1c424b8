/*
 * Holds a company's name, logo reference, and its balance and discount as integers.
 */
package ru.dramenia.app.domain.company

data class CompanyDetailInfo(
    val companyName: String?,
    val companyLogo: String?,
    val balance: Int,
    val discount: Int
)
