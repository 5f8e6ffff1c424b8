/*
 * Pairs an authentication state with the current user's state value.
 */
package ru.dramenia.app.model.data.auth

import ru.dramenia.app.domain.user.UserState

data class AuthUserState(val authState: AuthState, val userState: UserState)
