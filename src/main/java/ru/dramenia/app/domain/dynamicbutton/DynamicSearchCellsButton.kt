/*
 * Button with an optional preSearch string that stays null when not given.
 */
package ru.dramenia.app.domain.dynamicbutton

class DynamicSearchCellsButton(
    title: String?,
    iconKey: String?,
    val preSearch: String? = null
) : DynamicButton(title, iconKey)
