/*
 * Models a dated history event in which only id and date are non-null.
 */
package ru.dramenia.app.domain

import java.util.Date
import ru.dramenia.app.domain.company.Company

data class HistoryEvent(
        val id: Long,
        val name: String?,
        val text: String?,
        val date: Date,
        val iconKey: String?,
        val company: Company?
)
