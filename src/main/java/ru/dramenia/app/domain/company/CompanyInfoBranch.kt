/*
 * Company detail item giving a branch's name and address, both nullable.
 */
package ru.dramenia.app.domain.company

class CompanyInfoBranch(
    val name: String?,
    val address: String?
) : CompanyInfo()
