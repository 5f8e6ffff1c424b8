/*
 * Gson builds the full company payload from JSON into one data class whose fields are all
 * nullable. It nests the contact, dynamic-parameter and locality responses and also fills the
 * Advertisement domain type directly. Branches reuse this same class, so one response can carry a
 * tree of companies. Callers must handle each field the server leaves out.
 */
package ru.dramenia.app.model.data.net.response.company

import com.google.gson.annotations.SerializedName

import ru.dramenia.app.domain.advertisement.Advertisement
import ru.dramenia.app.model.data.net.response.LocalityResponse

/**
 * Data about the current user, such as discount, balance and notification state, sits in the same
 * object as the public company details.
 */
data class CompanyResponse(
        @SerializedName("Id") val id: Long?,
        @SerializedName("Logotype") val logotype: String?,
        @SerializedName("Name") val name: String?,
        @SerializedName("AvgRecallValue") val avgRecallValue: Double?,
        @SerializedName("RecallCount") val recallCount: Int?,
        @SerializedName("BranchCount") val branchCount: Int?,
        @SerializedName("IsSigned") val isSigned: Boolean?,
        @SerializedName("Contacts") val contacts: List<CompanyContactResponse>?,
        @SerializedName("Branches") val branches: List<CompanyResponse>?,
        @SerializedName("DynamicParams") val dynamicParams: CompanyDynamicParamsResponse?,
        @SerializedName("Slogan") val slogan: String?,
        @SerializedName("Description") val description: String?,
        @SerializedName("UserDiscount") val discount: Double?,
        @SerializedName("UserBalance") val balance: Double?,
        @SerializedName("SubscribersCount") val subscribersCount: Int?,
        @SerializedName("NotificationEnabled") val isNotificationsEnabled: Boolean?,
        @SerializedName("IsParent") val isParent: Boolean?,
        @SerializedName("Location") val locality: LocalityResponse?,
        @SerializedName("Address") val address: String?,
        @SerializedName("Latitude") val latitude: Double?,
        @SerializedName("Longitude") val longitude: Double?,
        @SerializedName("AvailableOrder") val orderAvailable: Boolean?,
        @SerializedName("Advertisement") val advertisement: Advertisement?
)
