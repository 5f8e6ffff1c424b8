/*
 * Converts a network LocalityResponse into a LocalityEntity for storage, field for field.
 */
package ru.dramenia.app.mapper.locality

import javax.inject.Inject

import ru.dramenia.app.model.data.entity.LocalityEntity
import ru.dramenia.app.model.data.net.response.LocalityResponse
import ru.dramenia.app.model.system.Mapper

class LocalityResponseToEntityMapper @Inject constructor() :
    Mapper<LocalityResponse, LocalityEntity>() {
    /**
     * A missing id is stored as 0 and every other field is copied unchanged, the same rule
     * LocalityResponseToDomainMapper applies for the domain model.
     */
    override fun map(source: LocalityResponse) = LocalityEntity(
        id = source.id ?: 0L,
        name = source.name,
        address = source.address,
        area = source.area,
        latitude = source.latitude,
        longitude = source.longitude
    )
}
