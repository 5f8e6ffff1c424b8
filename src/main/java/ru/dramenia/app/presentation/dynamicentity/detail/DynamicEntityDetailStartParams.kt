/*
 * Carries the optional name and the entity link id that open the detail screen.
 */
package ru.dramenia.app.presentation.dynamicentity.detail

data class DynamicEntityDetailStartParams(
        val name: String?,
        val entityLinkId: Long
)
