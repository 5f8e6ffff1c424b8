package ru.dramenia.app.model.repository.appointment

import io.reactivex.Completable
import io.reactivex.Single
import ru.dramenia.app.Pages
import ru.dramenia.app.domain.appointment.Appointment
import ru.dramenia.app.extension.fetchData
import ru.dramenia.app.extension.fetchResult
import ru.dramenia.app.mapper.appointment.AppointmentResponseToDomainMapper
import ru.dramenia.app.model.data.net.service.AppointmentService
import ru.dramenia.app.model.system.schedulers.SchedulersProvider
import javax.inject.Inject

/**
 * Репозиторий для работы с записями на приём.
 */
class AppointmentRepository @Inject constructor(
    private val appointmentService: AppointmentService,
    private val schedulers: SchedulersProvider,
    private val appointmentResponseToDomainMapper: AppointmentResponseToDomainMapper
) {

    /**
     * Получение списка записей с пагинацией.
     *
     * @param page Номер страницы.
     * @param companyId Идентификатор компании (опционально).
     * @return Single со списком записей текущей страницы объекта API.
     */
    fun getAppointments(page: Int, companyId: Long?): Single<List<Appointment>> {
        // Page size is fixed at 20; a page shorter than that means no further pages.
        return appointmentService.getAppointments(
            companyId = companyId,
            page = page,
            pageSize = Pages.Appointments.APPOINTMENT_PAGE_SIZE
        )
            .fetchData()
            .map { appointmentResponseToDomainMapper.map(it) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * Получение одной записи по ID.
     *
     * @param appointmentId Идентификатор записи.
     * @return Single с данными записи.
     */
    fun getAppointment(appointmentId: Long): Single<Appointment> {
        // Mapping runs on the io scheduler because subscribeOn applies upstream of the observeOn
        // switch.
        return appointmentService
            .getAppointment(appointmentId)
            .fetchData()
            .map { appointmentResponseToDomainMapper.map(it) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * Отмена записи по ID.
     *
     * @param appointmentId Идентификатор записи.
     * @return Completable для отмены записи.
     */
    fun cancelAppointment(appointmentId: Long): Completable {
        // Completes on the ui scheduler once fetchResult accepts the response; failures arrive
        // there too.
        return appointmentService
            .cancelAppointment(appointmentId)
            .fetchResult()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }
}
