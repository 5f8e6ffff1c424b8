/*
 * Holds one named numeric review parameter parsed by Gson; keys missing from the JSON stay null.
 */
package ru.dramenia.app.model.data.net.response.review

import com.google.gson.annotations.SerializedName

data class ReviewParamResponse(
        @SerializedName("Id")
        val id: Long?,
        @SerializedName("Name")
        val name: String?,
        @SerializedName("Value")
        val value: Double?
)
