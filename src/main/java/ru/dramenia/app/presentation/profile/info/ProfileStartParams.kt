/*
 * Start argument for the profile screen, saying whether it opens full screen.
 */
package ru.dramenia.app.presentation.profile.info

data class ProfileStartParams(val isFullScreen: Boolean)
