/*
 * Holds the company, optional catalog and root-screen flag used to open a catalog.
 */
package ru.dramenia.app.presentation.catalog

data class CatalogStartParams(
    val companyId: Long,
    val catalogId: Long? = null,
    val catalogName: String? = null,
    val isRootScreen: Boolean = false
)
