/*
 * Carries the chosen date and the start and end times to the view together.
 */
package ru.dramenia.app.presentation.company.features.callback

import java.util.Date

data class CallbackDateTimeSelection(val date: Date,
                                     val startTime: Date,
                                     val endTime: Date)
