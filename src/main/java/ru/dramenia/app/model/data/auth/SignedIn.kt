/*
 * Signed-in state; as a plain class, its instances compare by identity.
 */
package ru.dramenia.app.model.data.auth

class SignedIn : AuthState()
