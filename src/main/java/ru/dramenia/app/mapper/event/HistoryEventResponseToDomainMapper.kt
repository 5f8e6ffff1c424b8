/*
 * Turns a network history event response into the domain HistoryEvent, passing the nested company
 * to the injected company mapper.
 */
package ru.dramenia.app.mapper.event

import java.util.Date

import javax.inject.Inject

import ru.dramenia.app.domain.HistoryEvent
import ru.dramenia.app.mapper.company.CompanyResponseToDomainMapper
import ru.dramenia.app.model.data.net.response.HistoryEventResponse
import ru.dramenia.app.model.system.Mapper

class HistoryEventResponseToDomainMapper @Inject constructor(
    private val companyResponseToDomainMapper: CompanyResponseToDomainMapper
) : Mapper<HistoryEventResponse, HistoryEvent>() {
    /**
     * A missing id becomes 0 and a missing date becomes the time of mapping, while company stays
     * null when the response has none.
     */
    override fun map(source: HistoryEventResponse) = HistoryEvent(
        id = source.id ?: 0L,
        name = source.name,
        text = source.text,
        date = source.date ?: Date(),
        iconKey = source.iconName,
        company = source.company?.let(companyResponseToDomainMapper::map)
    )
}
