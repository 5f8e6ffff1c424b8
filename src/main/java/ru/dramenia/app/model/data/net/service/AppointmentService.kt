/*
 * Declares Retrofit endpoints for appointments: a paged list, one appointment by id, and
 * cancellation, each returning an RxJava Single that emits the server's wrapper once.
 */
package ru.dramenia.app.model.data.net.service

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.dramenia.app.model.data.net.ApiResponse
import ru.dramenia.app.model.data.net.ApiResponseEmpty
import ru.dramenia.app.model.data.net.response.appointment.AppointmentResponse

interface AppointmentService {

    /**
     * The three filters default to null, and Retrofit leaves null query values out of the URL, so
     * omitted filters are not sent; page and page_size are always sent.
     */
    @GET("Appointment/GetAll")
    fun getAppointments(
        @Query("companyId") companyId: Long? = null,
        @Query("productId") productId: Long? = null,
        @Query("employeeId") employeeId: Long? = null,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): Single<ApiResponse<List<AppointmentResponse>>>

    /** Получение записи по идентификатору */
    @GET("Appointment/Get")
    fun getAppointment(@Query("appointmentId") appointmentId: Long): Single<ApiResponse<AppointmentResponse>>

    @GET("Appointment/Cancel")
    fun cancelAppointment(@Query("appointmentId") appointmentId: Long): Single<ApiResponseEmpty>

}
