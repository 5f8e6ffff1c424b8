/*
 * Pairs a locality with an isNearest flag, set true only for the presenter's first item.
 */
package ru.dramenia.app.presentation.locality

import ru.dramenia.app.domain.location.Locality

data class LocalityWrapper(
    val locality: Locality,
    val isNearest: Boolean = false
)
