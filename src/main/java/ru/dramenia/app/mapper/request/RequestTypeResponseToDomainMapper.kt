/*
 * Maps a request type response to a domain RequestType, keeping its name as given and turning a
 * missing id into 0.
 */
package ru.dramenia.app.mapper.request

import javax.inject.Inject
import ru.dramenia.app.domain.request.RequestType
import ru.dramenia.app.model.data.net.response.request.RequestTypeResponse
import ru.dramenia.app.model.system.Mapper

class RequestTypeResponseToDomainMapper @Inject constructor() : Mapper<RequestTypeResponse, RequestType>() {

    override fun map(source: RequestTypeResponse) = RequestType(
        id = source.id ?: 0L,
        name = source.name,
    )
}
