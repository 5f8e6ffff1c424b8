/*
 * Pairs a company with its basket positions count and an expanded flag.
 */
package ru.dramenia.app.presentation.company

import ru.dramenia.app.domain.company.Company

class CompanyBasketWrapper(company: Company,val positionsCount:Int,val isExpanded:Boolean) : CompanyWrapper(company)
