/*
 * Company detail item holding description text, which may be null.
 */
package ru.dramenia.app.domain.company

class CompanyInfoDescription(
    val description: String?
) : CompanyInfo()
