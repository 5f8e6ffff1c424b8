/*
 * Parses one review from JSON with Gson, nesting the sender as a UserResponse, the company and a
 * list of ReviewParamResponse entries.
 */
package ru.dramenia.app.model.data.net.response.review

import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.dramenia.app.model.data.net.response.company.CompanyResponse
import ru.dramenia.app.model.data.net.response.user.UserResponse

/**
 * Each property is nullable, so a key missing from the JSON leaves it null.
 */
data class ReviewResponse(
        @SerializedName("DateDispatch")
        val date: Date?,
        @SerializedName("Sender")
        val sender: UserResponse?,
        @SerializedName("TextPositive")
        val positiveText: String?,
        @SerializedName("TextNegative")
        val negativeText: String?,
        @SerializedName("Value")
        val value: Double?,
        @SerializedName("Company")
        val company: CompanyResponse?,
        @SerializedName("RecallParameters")
        val params: List<ReviewParamResponse>?
)
