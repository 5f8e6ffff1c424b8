/*
 * Start parameters for the auth screen; root defaults to false.
 */
package ru.dramenia.app.presentation.auth

data class AuthStartParams(val root: Boolean = false)
