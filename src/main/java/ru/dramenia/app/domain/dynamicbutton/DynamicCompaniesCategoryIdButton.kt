/*
 * Button holding a non-null company category id alongside the shared title and icon.
 */
package ru.dramenia.app.domain.dynamicbutton

class DynamicCompaniesCategoryIdButton(
    title: String?,
    iconKey: String?,
    val categoryId: Long
) : DynamicButton(title, iconKey)
