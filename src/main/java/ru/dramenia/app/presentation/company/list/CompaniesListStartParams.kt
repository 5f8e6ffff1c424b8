/*
 * Start argument for the companies list screen, marking whether it opens as the root screen.
 */
package ru.dramenia.app.presentation.company.list

data class CompaniesListStartParams(val isRootScreen: Boolean = false)
