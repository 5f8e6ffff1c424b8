/*
 * Wraps the chosen Locality as a value with data-class equality.
 */
package ru.dramenia.app.presentation.locality

import ru.dramenia.app.domain.location.Locality

data class LocalitySelectionResult(
    val locality: Locality
)
