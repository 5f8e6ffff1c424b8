/*
 * Button holding a non-null request type key string, stored as typeKey.
 */
package ru.dramenia.app.domain.dynamicbutton

class DynamicRequestsButton(
    title: String?,
    iconKey: String?,
    val typeKey: String
) : DynamicButton(title, iconKey)
