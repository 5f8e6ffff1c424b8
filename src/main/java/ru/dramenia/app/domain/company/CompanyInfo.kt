/*
 * Sealed root of the company detail item kinds, so a when expression over its subclasses can be
 * exhaustive.
 */
package ru.dramenia.app.domain.company

sealed class CompanyInfo
