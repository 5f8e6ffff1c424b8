/*
 * Start arguments for a company categories screen; by default buttons show and no parent or name
 * is set.
 */
package ru.dramenia.app.presentation.company.categories

data class CompanyCategoriesStartParams(
    val isButtonsExist: Boolean = true,
    val parentId: Long? = null,
    val categoryName: String? = null,
    val isRootScreen: Boolean = false
)
