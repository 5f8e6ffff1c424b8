/*
 * Carries the one flag a profile edit screen starts with, fillingRequired.
 */
package ru.dramenia.app.presentation.profile.edit

data class ProfileEditStartParams(
    val fillingRequired: Boolean
)
