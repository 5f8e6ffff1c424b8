/*
 * Maps a request status response to a domain RequestStatus, keeping its name as given and turning
 * a missing id into 0.
 */
package ru.dramenia.app.mapper.request

import javax.inject.Inject
import ru.dramenia.app.domain.request.RequestStatus
import ru.dramenia.app.model.data.net.response.request.RequestStatusResponse
import ru.dramenia.app.model.system.Mapper

class RequestStatusResponseToDomainMapper @Inject constructor() : Mapper<RequestStatusResponse, RequestStatus>() {

    override fun map(source: RequestStatusResponse) = RequestStatus(
        id = source.id ?: 0L,
        name = source.name,
    )
}
