/*
 * Button carrying a phone number that, unlike title and iconKey, is never null.
 */
package ru.dramenia.app.domain.dynamicbutton

class DynamicCallNumberButton(
    title: String?,
    iconKey: String?,
    val number: String
) : DynamicButton(title, iconKey)
