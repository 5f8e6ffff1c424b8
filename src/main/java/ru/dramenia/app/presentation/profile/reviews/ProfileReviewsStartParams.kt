/*
 * Holds an optional company id and whether the reviews screen is root.
 */
package ru.dramenia.app.presentation.profile.reviews

data class ProfileReviewsStartParams(
        val companyId: Long?,
        val isRootScreen: Boolean = false
)
