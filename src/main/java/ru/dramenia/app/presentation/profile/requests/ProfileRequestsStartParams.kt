/*
 * Carries the requests screen's start arguments: type key, company id and root-screen flag.
 */
package ru.dramenia.app.presentation.profile.requests

data class ProfileRequestsStartParams(
    val typeKey: String? = null,
    val companyId: Long?,
    val isRootScreen: Boolean = false
)
