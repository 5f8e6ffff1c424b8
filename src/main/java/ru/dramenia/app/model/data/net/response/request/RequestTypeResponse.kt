/*
 * Carries a request type's id and name, mapped by Gson from JSON.
 */
package ru.dramenia.app.model.data.net.response.request

import com.google.gson.annotations.SerializedName

data class RequestTypeResponse(
    @SerializedName("Id")
    val id: Long?,

    @SerializedName("Name")
    val name: String?
)
