package ru.dramenia.app.model.data.net.response

import com.google.gson.annotations.SerializedName

/**
 * REST response data object for option for poll answer.
 */
data class PollOptionResponse(
        @SerializedName(value = "Id") val id: Long?,
        @SerializedName(value = "Name") val name: String?,
        @SerializedName(value = "Quantity") val quantity: Int?,
        @SerializedName(value = "Percent") val percent: Int?,
        @SerializedName(value = "IsAnswered") val isAnswered: Boolean?
)
