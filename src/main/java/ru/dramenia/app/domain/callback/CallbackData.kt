/*
 * Pairs a text with a start date and end date.
 */
package ru.dramenia.app.domain.callback

import java.util.Date

data class CallbackData(
    val startDate: Date,
    val endDate: Date,
    val text: String
)
