/*
 * value defaults to 0.0 and can change later, but iconKey follows it, so omitting value means
 * naming iconKey.
 */
package ru.dramenia.app.domain.dynamicbutton

class DynamicRatingButton(
    title: String?,
    var value: Double = 0.0,
    iconKey: String?
) : DynamicButton(title, iconKey)
