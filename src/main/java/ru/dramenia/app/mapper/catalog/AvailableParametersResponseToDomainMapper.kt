/*
 * Combines the branches, employees and services of an AvailableParametersResponse into one
 * AvailableParameters object. Each list is converted by its own item mapper, and services use the
 * product mapper.
 */
package ru.dramenia.app.mapper.catalog

import javax.inject.Inject
import ru.dramenia.app.domain.catalog.AvailableParameters
import ru.dramenia.app.mapper.catalog.product.ProductResponseToDomainMapper
import ru.dramenia.app.mapper.company.CompanyResponseToDomainMapper
import ru.dramenia.app.model.data.net.response.catalog.AvailableParametersResponse
import ru.dramenia.app.model.system.Mapper

class AvailableParametersResponseToDomainMapper @Inject constructor(
    private val employeeResponseToDomainMapper: EmployeeResponseToDomainMapper,
    private val companyResponseToDomainMapper: CompanyResponseToDomainMapper,
    private val productResponseToDomainMapper: ProductResponseToDomainMapper
) : Mapper<AvailableParametersResponse, AvailableParameters>() {
    override fun map(source: AvailableParametersResponse): AvailableParameters {
        return AvailableParameters(
            branches = companyResponseToDomainMapper.map(source.branches ?: listOf()),
            employees = employeeResponseToDomainMapper.map(source.employees ?: listOf()),
            services = productResponseToDomainMapper.map(source.services ?: listOf())
        )
    }
}
