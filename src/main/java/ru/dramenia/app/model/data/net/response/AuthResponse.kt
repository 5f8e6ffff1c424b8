package ru.dramenia.app.model.data.net.response

import com.google.gson.annotations.SerializedName

/**
 * REST response data object for authorization.
 */
data class AuthResponse(
        @SerializedName(value = "Token") val token: String?,
        @SerializedName(value = "Id") val id: Int?
)
