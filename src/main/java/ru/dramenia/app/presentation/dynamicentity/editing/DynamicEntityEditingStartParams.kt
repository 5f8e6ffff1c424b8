/*
 * Start arguments for the editing screen; unset ids default to 0 and key to null.
 */
package ru.dramenia.app.presentation.dynamicentity.editing

data class DynamicEntityEditingStartParams(
        val entityLinkId: Long = 0L,
        val entityId: Long = 0L,
        val key: String? = null
)
