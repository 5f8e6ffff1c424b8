/*
 * Copies each field of a stored LocalityEntity into the domain Locality one to one, with no
 * defaults or conversions, so every value arrives exactly as stored.
 */
package ru.dramenia.app.mapper.locality

import javax.inject.Inject

import ru.dramenia.app.domain.location.Locality
import ru.dramenia.app.model.data.entity.LocalityEntity
import ru.dramenia.app.model.system.Mapper

class LocalityEntityToDomainMapper @Inject constructor() : Mapper<LocalityEntity, Locality>() {
    override fun map(source: LocalityEntity) = Locality(
        id = source.id,
        name = source.name,
        address = source.address,
        area = source.area,
        latitude = source.latitude,
        longitude = source.longitude
    )
}
