/*
 * Gson model of a bookable time slot: branch, employee and product ids, a start time that Gson
 * parses into a Date, a duration and a token.
 */
package ru.dramenia.app.model.data.net.response.catalog

import com.google.gson.annotations.SerializedName
import java.util.Date

data class TimeSlotResponse (

    @SerializedName("BranchId")
    val branchId: Long?,
    @SerializedName("EmployeeId")
    val employeeId: Long?,
    @SerializedName("ProductId")
    val productId: Long?,
    @SerializedName("DateTime")
    val dateTime: Date?,
    @SerializedName("Duration")
    val duration: Int?,
    @SerializedName("Token")
    val token: String?
)
