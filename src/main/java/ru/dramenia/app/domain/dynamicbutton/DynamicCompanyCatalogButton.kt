/*
 * Button pairing a company id with a catalog id; both are required and non-null.
 */
package ru.dramenia.app.domain.dynamicbutton

class DynamicCompanyCatalogButton(
    title: String?,
    iconKey: String?,
    val companyId: Long,
    val catalogId: Long
) : DynamicButton(title, iconKey)
