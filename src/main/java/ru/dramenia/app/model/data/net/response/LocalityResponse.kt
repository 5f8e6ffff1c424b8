package ru.dramenia.app.model.data.net.response

import com.google.gson.annotations.SerializedName

/**
 * REST response data object for locality.
 */
data class LocalityResponse(
        @SerializedName(value = "Id") val id: Long?,
        @SerializedName(value = "Name") val name: String?,
        @SerializedName(value = "Address") val address: String?,
        @SerializedName(value = "Area") val area: String?,
        @SerializedName(value = "Latitude") val latitude: Double?,
        @SerializedName(value = "Longitude") val longitude: Double?
)
