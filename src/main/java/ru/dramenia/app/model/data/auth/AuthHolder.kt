/*
 * Holds the session token as mutable, nullable state.
 */
package ru.dramenia.app.model.data.auth

interface AuthHolder {
    var token: String?
}
