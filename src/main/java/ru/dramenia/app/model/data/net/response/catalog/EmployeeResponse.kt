package ru.dramenia.app.model.data.net.response.catalog

import com.google.gson.annotations.SerializedName

// Информация о сотруднике.
data class EmployeeResponse(
    @SerializedName("Id")
    val id: Long?,
    @SerializedName("Appeal")
    val appeal: String?,
    @SerializedName("Logotype")
    val logotype: String?,
    @SerializedName("PhoneNumber")
    val number: String?
)
