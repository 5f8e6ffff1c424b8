/*
 * Button holding a non-null request type id, stored as typeId.
 */
package ru.dramenia.app.domain.dynamicbutton

class DynamicRequestIdButton(
    title: String?,
    iconKey: String?,
    val typeId: Long
) : DynamicButton(title, iconKey)
