/*
 * Converts a network LocalityResponse into the domain Locality.
 */
package ru.dramenia.app.mapper.locality

import javax.inject.Inject

import ru.dramenia.app.domain.location.Locality
import ru.dramenia.app.model.data.net.response.LocalityResponse
import ru.dramenia.app.model.system.Mapper

class LocalityResponseToDomainMapper @Inject constructor() : Mapper<LocalityResponse, Locality>() {
    /**
     * Only the id gets a default: a missing id becomes 0, while the name, address, area and
     * coordinates pass through unchanged.
     */
    override fun map(source: LocalityResponse) = Locality(
        id = source.id ?: 0L,
        name = source.name,
        address = source.address,
        area = source.area,
        latitude = source.latitude,
        longitude = source.longitude
    )
}
