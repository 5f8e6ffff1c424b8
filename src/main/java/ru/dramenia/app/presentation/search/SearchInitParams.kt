/*
 * Every field has a default, so SearchInitParams() is valid; being a data class gives equality and
 * copy().
 */
package ru.dramenia.app.presentation.search

data class SearchInitParams(
        val companyId: Long? = null,
        val title: String? = null,
        val preSearch: String? = null,
        val categoryId: Long? = null,
        val isRootScreen: Boolean = false
)
