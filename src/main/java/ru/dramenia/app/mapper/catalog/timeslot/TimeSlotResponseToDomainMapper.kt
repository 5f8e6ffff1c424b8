/*
 * Converts a server time-slot response into the domain model. A missing branchId, duration,
 * employeeId or productId becomes 0, while dateTime and token pass through unchanged with whatever
 * nullability they have.
 */
package ru.dramenia.app.mapper.catalog.timeslot

import javax.inject.Inject

import ru.dramenia.app.domain.catalog.TimeSlot
import ru.dramenia.app.model.data.net.response.catalog.TimeSlotResponse
import ru.dramenia.app.model.system.Mapper

class TimeSlotResponseToDomainMapper @Inject constructor() : Mapper<TimeSlotResponse, TimeSlot>() {

    override fun map(source: TimeSlotResponse): TimeSlot {
        return TimeSlot(
            branchId = source.branchId ?: 0,
            dateTime = source.dateTime,
            duration = source.duration ?: 0,
            employeeId = source.employeeId ?: 0,
            productId = source.productId ?: 0,
            token = source.token
        )
    }
}
