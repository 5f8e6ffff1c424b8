/*
 * Copies a domain time slot field by field into the network request object with no defaults or
 * conversions, so every value, token included, is sent exactly as the domain model holds it.
 */
package ru.dramenia.app.mapper.catalog.timeslot

import javax.inject.Inject

import ru.dramenia.app.domain.catalog.TimeSlot
import ru.dramenia.app.model.data.net.request.TimeSlotRequest
import ru.dramenia.app.model.system.Mapper

class TimeSlotDomainToRequestMapper @Inject constructor() : Mapper<TimeSlot, TimeSlotRequest>() {

    override fun map(source: TimeSlot): TimeSlotRequest {
        return TimeSlotRequest(
            branchId = source.branchId,
            dateTime = source.dateTime,
            duration = source.duration,
            employeeId = source.employeeId,
            productId = source.productId,
            token = source.token
        )
    }
}
