/*
 * Rating bounds; AVERAGE_RATING is 10 / 2.0 = 5.0.
 */
package ru.dramenia.app.extension

object Constants {
    const val MAX_RATING = 10
    const val MIN_RATING = 1
    const val AVERAGE_RATING = (MAX_RATING.toDouble()) / 2.0
}
