/*
 * Logged-out authentication state carrying an authRequired flag and compared by value.
 */
package ru.dramenia.app.model.data.auth

data class Logout(
    val authRequired: Boolean
) : AuthState()
