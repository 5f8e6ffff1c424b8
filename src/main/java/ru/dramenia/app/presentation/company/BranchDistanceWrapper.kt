/*
 * Pairs a company with an optional distance that defaults to null.
 */
package ru.dramenia.app.presentation.company

import ru.dramenia.app.domain.company.Company

class BranchDistanceWrapper(company: Company,val distance:Float?=null) : CompanyWrapper(company)
