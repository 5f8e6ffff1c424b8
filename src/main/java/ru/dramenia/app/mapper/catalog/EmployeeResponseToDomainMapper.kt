/*
 * Converts an EmployeeResponse into an Employee domain object. The logotype is resolved through
 * ServerImageConverter, and appeal and number pass through unchanged.
 */
package ru.dramenia.app.mapper.catalog

import javax.inject.Inject
import ru.dramenia.app.domain.catalog.Employee
import ru.dramenia.app.model.data.net.ServerImageConverter
import ru.dramenia.app.model.data.net.response.catalog.EmployeeResponse
import ru.dramenia.app.model.system.Mapper

class EmployeeResponseToDomainMapper @Inject constructor(
    private val serverImageConverter: ServerImageConverter
) : Mapper<EmployeeResponse, Employee>() {
    override fun map(source: EmployeeResponse): Employee {
        return Employee(
            id = source.id ?: 0,
            appeal = source.appeal,
            logotype = serverImageConverter.getAbsolutePath(source.logotype),
            number = source.number
        )
    }
}
