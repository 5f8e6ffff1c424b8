/*
 * Sealed root type of user state, extended by User and NoUser.
 */
package ru.dramenia.app.domain.user

/**
 * Being sealed, a when over its subclasses needs no else branch.
 */
sealed class UserState
