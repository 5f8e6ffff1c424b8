/*
 * A company wrapper that also records whether the company is selected; it is not selected by
 * default.
 */
package ru.dramenia.app.presentation.company

import ru.dramenia.app.domain.company.Company

class CompanySelectionWrapper(
        company: Company,
        val isSelected: Boolean = false
): CompanyWrapper(company) {
}
