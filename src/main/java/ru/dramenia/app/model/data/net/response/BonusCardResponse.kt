package ru.dramenia.app.model.data.net.response

import com.google.gson.annotations.SerializedName

/**
 * REST response data object for bonus card.
 */
data class BonusCardResponse(
        @SerializedName(value = "Id") val id: Long?,
        @SerializedName(value = "Number") val number: String?,
        @SerializedName(value = "Discount") val discount: Double?,
        @SerializedName(value = "Balance") val balance: Double?,
        @SerializedName(value = "Description") val description: String?
)
