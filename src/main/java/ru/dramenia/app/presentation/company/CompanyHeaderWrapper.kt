/*
 * Pairs a company with a flag saying whether its header is expanded.
 */
package ru.dramenia.app.presentation.company

import ru.dramenia.app.domain.company.Company

class CompanyHeaderWrapper(company: Company,val isExpanded:Boolean): CompanyWrapper(company)
