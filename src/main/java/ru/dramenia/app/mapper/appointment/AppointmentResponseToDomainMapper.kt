/*
 * Turns a network AppointmentResponse into a domain Appointment by copying its scalar fields and
 * passing each nested response to the injected mapper for that type. Each call maps one company,
 * one product and one employee, plus a review when one is present.
 */
package ru.dramenia.app.mapper.appointment

import javax.inject.Inject

import ru.dramenia.app.domain.appointment.Appointment
import ru.dramenia.app.mapper.catalog.EmployeeResponseToDomainMapper
import ru.dramenia.app.mapper.catalog.product.ProductResponseToDomainMapper
import ru.dramenia.app.mapper.company.CompanyResponseToDomainMapper
import ru.dramenia.app.mapper.review.ReviewResponseToDomainMapper
import ru.dramenia.app.model.data.net.response.appointment.AppointmentResponse
import ru.dramenia.app.model.system.Mapper

class AppointmentResponseToDomainMapper @Inject constructor(
    private val companyResponseToDomainMapper: CompanyResponseToDomainMapper,
    private val productResponseToDomainMapper: ProductResponseToDomainMapper,
    private val employeeResponseToDomainMapper: EmployeeResponseToDomainMapper,
    private val reviewResponseToDomainMapper: ReviewResponseToDomainMapper
) : Mapper<AppointmentResponse, Appointment>() {

    override fun map(source: AppointmentResponse): Appointment {
        return with(source) {
            // Arguments are positional, so their order must match the Appointment constructor.
            // Review is the only nested value guarded by a null check; a missing review stays null
            // and never reaches the review mapper.
            Appointment(
                id,
                dateTime,
                cost,
                duration,
                token,
                cancelAllowed,
                recallAllowed,
                companyResponseToDomainMapper.map(company),
                productResponseToDomainMapper.map(product),
                employeeResponseToDomainMapper.map(employee),
                review?.let { reviewResponseToDomainMapper.map(it) }
            )
        }
    }
}
