/*
 * Holds the arguments for opening request creation; every field except companyId has a default
 * value.
 */
package ru.dramenia.app.presentation.request.create

data class RequestCreateStartParams(
        val companyId: Long?,
        val typeId: Long = 0L,
        val title: String? = null,
        val key: String? = null,
        val parentCompanyId: Long? = 0,
        val isRootScreen: Boolean = false
)
