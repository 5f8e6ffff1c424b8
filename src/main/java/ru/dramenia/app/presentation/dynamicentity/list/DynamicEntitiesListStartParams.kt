/*
 * Start values for the list screen; only the root-screen flag has a default, false.
 */
package ru.dramenia.app.presentation.dynamicentity.list

data class DynamicEntitiesListStartParams(
        val title: String?,
        val key: String?,
        val companyId: Long?,
        val isRootScreen: Boolean = false
)
