/*
 * Immutable request record holding nullable name, date, company, type and status; only id and
 * groups are non-null.
 */
package ru.dramenia.app.domain.request

import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.domain.dynamicentity.DynamicEntityFieldGroup
import java.util.Date

data class Request(val id: Long, val name: String?, val dateTime: Date?, val company: Company?,
                   val type: RequestType?, val status: RequestStatus?, val groups: List<DynamicEntityFieldGroup>)
