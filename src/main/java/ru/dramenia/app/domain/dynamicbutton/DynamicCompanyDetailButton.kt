/*
 * Button holding one company id; same fields as DynamicCompanyInfoButton, told apart only by type.
 */
package ru.dramenia.app.domain.dynamicbutton

class DynamicCompanyDetailButton(
    title: String?,
    iconKey: String?,
    val companyId: Long
) : DynamicButton(title, iconKey)
