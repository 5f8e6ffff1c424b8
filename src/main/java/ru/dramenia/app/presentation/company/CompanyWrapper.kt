/*
 * Sealed base holding a Company, so wrapper subtypes form a closed set.
 */
package ru.dramenia.app.presentation.company

import ru.dramenia.app.domain.company.Company

sealed class CompanyWrapper(
        val company: Company
)
