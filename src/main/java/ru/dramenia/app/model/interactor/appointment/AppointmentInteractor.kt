/*
 * Thin injectable facade that forwards appointment listing, single-appointment lookup and
 * cancellation straight to AppointmentRepository, with no logic, caching or threading of its own.
 */
package ru.dramenia.app.model.interactor.appointment

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import ru.dramenia.app.domain.appointment.Appointment
import ru.dramenia.app.model.repository.appointment.AppointmentRepository

class AppointmentInteractor @Inject constructor(
        private val appointmentRepository: AppointmentRepository) {

    fun getAppointments(page: Int, companyId : Long?): Single<List<Appointment>> =
            appointmentRepository.getAppointments(page, companyId)

    fun getAppointment(appointmentId : Long): Single<Appointment> =
            appointmentRepository.getAppointment(appointmentId)

    /**
     * Cancellation yields only completion or an error, with no value returned.
     */
    fun cancelAppointment(appointmentId: Long): Completable =
            appointmentRepository.cancelAppointment(appointmentId)

}
