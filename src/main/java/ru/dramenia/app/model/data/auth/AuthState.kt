/*
 * Closed base type for authentication states such as SignedIn and Logout.
 */
package ru.dramenia.app.model.data.auth

sealed class AuthState
