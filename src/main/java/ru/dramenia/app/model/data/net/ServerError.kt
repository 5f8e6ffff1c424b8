/*
 * Exception that holds only a numeric code, with no message text.
 */
package ru.dramenia.app.model.data.net

data class ServerError(
    val errorCode: Int
) : RuntimeException()
