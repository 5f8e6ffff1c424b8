/*
 * Builds the request form of a Locality that carries only its id, so the name, address, area and
 * coordinates are never sent.
 */
package ru.dramenia.app.mapper.locality

import javax.inject.Inject

import ru.dramenia.app.domain.location.Locality
import ru.dramenia.app.model.data.net.request.LocalityRequest
import ru.dramenia.app.model.system.Mapper

class LocalityDomainToRequestMapper @Inject constructor() :
    Mapper<Locality, LocalityRequest>() {
    override fun map(source: Locality) = LocalityRequest(
        id = source.id
    )
}
