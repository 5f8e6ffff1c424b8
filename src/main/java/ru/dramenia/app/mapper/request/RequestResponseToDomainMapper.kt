/*
 * Assembles a domain Request from a request response by handing its company, type, status and
 * field groups to their own mappers. A missing id becomes 0, and name and dateTime pass through
 * unchanged.
 */
package ru.dramenia.app.mapper.request

import javax.inject.Inject
import ru.dramenia.app.domain.request.Request
import ru.dramenia.app.mapper.company.CompanyResponseToDomainMapper
import ru.dramenia.app.mapper.dynamicentity.DynamicEntityFieldGroupResponseToDomainMapper
import ru.dramenia.app.model.data.net.response.request.RequestResponse
import ru.dramenia.app.model.system.Mapper

class RequestResponseToDomainMapper @Inject constructor(
    private val companyResponseToDomainMapper: CompanyResponseToDomainMapper,
    private val requestStatusResponseToDomainMapper: RequestStatusResponseToDomainMapper,
    private val requestTypeResponseToDomainMapper: RequestTypeResponseToDomainMapper,
    private val dynamicEntityFieldGroupResponseToDomainMapper: DynamicEntityFieldGroupResponseToDomainMapper,
) : Mapper<RequestResponse, Request>() {

    /**
     * Company, type and status are mapped only when present and otherwise stay null. A missing
     * groups list is instead mapped as an empty list rather than left null.
     */
    override fun map(source: RequestResponse) = Request(
        id = source.id ?: 0L,
        name = source.name,
        dateTime = source.dateTime,
        company = source.company?.let { companyResponseToDomainMapper.map(it) },
        type = source.type?.let { requestTypeResponseToDomainMapper.map(it) },
        status = source.status?.let { requestStatusResponseToDomainMapper.map(it) },
        groups = dynamicEntityFieldGroupResponseToDomainMapper.map(source.groups ?: listOf()),
    )
}
