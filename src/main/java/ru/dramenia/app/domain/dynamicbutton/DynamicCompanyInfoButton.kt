/*
 * Same fields as DynamicCompanyDetailButton; only its type tells the two apart.
 */
package ru.dramenia.app.domain.dynamicbutton

class DynamicCompanyInfoButton(
    title: String?,
    iconKey: String?,
    val companyId: Long
) : DynamicButton(title, iconKey)
