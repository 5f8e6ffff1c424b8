/*
 * Exception that carries an API error code and optional message text.
 */
package ru.dramenia.app.model.data.net

data class ApiError(
    val errorCode: Int,
    val errorMessage: String?
) : RuntimeException()
