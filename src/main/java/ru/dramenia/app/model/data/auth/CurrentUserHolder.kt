package ru.dramenia.app.model.data.auth

/**
 * Holds a current authorized user id
 */
interface CurrentUserHolder {
    /**
     * Read by code that needs the signed-in user's id.
     */
    var userId: Long
}
