/*
 * Describes the JSON body for a time slot request, tied to a branch, an employee and a product.
 */
package ru.dramenia.app.model.data.net.request

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Only DateTime and Token may be null; the ids and Duration must always be given.
 */
data class TimeSlotRequest (
    @SerializedName("BranchId") val branchId: Long,
    @SerializedName("EmployeeId") val employeeId: Long,
    @SerializedName("ProductId") val productId: Long,
    @SerializedName("DateTime") val dateTime: Date?,
    @SerializedName("Duration") val duration: Int,
    @SerializedName("Token") val token: String?
)
