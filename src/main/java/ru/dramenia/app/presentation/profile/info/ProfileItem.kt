/*
 * Common supertype of every row kind in the profile list.
 */
package ru.dramenia.app.presentation.profile.info

sealed class ProfileItem
