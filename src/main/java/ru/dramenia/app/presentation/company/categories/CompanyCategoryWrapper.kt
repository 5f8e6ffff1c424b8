/*
 * Pairs a company category with a mutable span size, one by default.
 */
package ru.dramenia.app.presentation.company.categories

import ru.dramenia.app.domain.company.CompanyCategory

class CompanyCategoryWrapper(val category: CompanyCategory, var spanSize: Int = 1)
