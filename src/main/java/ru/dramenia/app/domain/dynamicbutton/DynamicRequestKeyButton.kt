/*
 * Button holding a non-null key string; DynamicEntitiesButton is the nullable-key counterpart.
 */
package ru.dramenia.app.domain.dynamicbutton

class DynamicRequestKeyButton(
    title: String?,
    iconKey: String?,
    val key: String
) : DynamicButton(title, iconKey)
