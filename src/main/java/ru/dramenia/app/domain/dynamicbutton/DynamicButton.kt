/*
 * Sealed base for every button kind; holds the shared nullable title and iconKey.
 */
package ru.dramenia.app.domain.dynamicbutton

sealed class DynamicButton(
    val title: String?,
    val iconKey: String?
)
