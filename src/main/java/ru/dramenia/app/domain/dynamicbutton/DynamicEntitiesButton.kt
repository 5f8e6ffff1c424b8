/*
 * Button carrying a key that, unlike DynamicRequestKeyButton's key, may be null.
 */
package ru.dramenia.app.domain.dynamicbutton

class DynamicEntitiesButton(
    title: String?,
    iconKey: String?,
    val key: String?
) : DynamicButton(title, iconKey)
