/*
 * Holds a poll read by Gson from JSON; each field is nullable, so a missing key leaves it null.
 */
package ru.dramenia.app.model.data.net.response

import com.google.gson.annotations.SerializedName

data class PollResponse(
    @SerializedName("Id")
    val id: Long?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Quantity")
    val quantity: Int?,
    @SerializedName("IsAnswered")
    val isAnswered: Boolean?,
    @SerializedName("ListedOption")
    val options: List<PollOptionResponse>?
)
