/*
 * Carries a request status's id and name, mapped by Gson from JSON.
 */
package ru.dramenia.app.model.data.net.response.request

import com.google.gson.annotations.SerializedName

data class RequestStatusResponse(
    @SerializedName("Id")
    val id: Long?,

    @SerializedName("Name")
    val name: String?
)
