/*
 * Describes one booked appointment as Gson maps it from JSON, nesting the company, product,
 * employee and optional review responses. Only token and review are declared nullable; the other
 * fields use non-null Kotlin types.
 */
package ru.dramenia.app.model.data.net.response.appointment

import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.dramenia.app.model.data.net.response.catalog.EmployeeResponse
import ru.dramenia.app.model.data.net.response.catalog.ProductResponse
import ru.dramenia.app.model.data.net.response.company.CompanyResponse
import ru.dramenia.app.model.data.net.response.review.ReviewResponse

/**
 * CancelAllowed and RecallAllowed arrive as server-side flags, and the JSON key "Recall" fills the
 * review property.
 */
data class AppointmentResponse(
    @SerializedName("Id")
    val id: Long,

    @SerializedName("DateTime")
    val dateTime: Date,

    @SerializedName("Cost")
    val cost: Double,

    @SerializedName("Duration")
    val duration: Int,

    @SerializedName("Token")
    val token: String?,

    @SerializedName("CancelAllowed")
    val cancelAllowed: Boolean,

    @SerializedName("RecallAllowed")
    val recallAllowed: Boolean,

    @SerializedName("Company")
    val company: CompanyResponse,

    @SerializedName("Product")
    val product: ProductResponse,

    @SerializedName("Employee")
    val employee: EmployeeResponse,

    @SerializedName("Recall")
    val review: ReviewResponse?
)
