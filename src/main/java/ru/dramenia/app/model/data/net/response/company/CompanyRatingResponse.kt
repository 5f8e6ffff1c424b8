/*
 * Gson builds a company rating summary from JSON: positive and negative counts, an overall value
 * and per-parameter review entries.
 */
package ru.dramenia.app.model.data.net.response.company

import com.google.gson.annotations.SerializedName

import ru.dramenia.app.model.data.net.response.review.ReviewParamResponse

/**
 * Any of these may be null when the server omits the key.
 */
data class CompanyRatingResponse(
        @SerializedName("CountPositive") val countPositive: Int?,
        @SerializedName("CountNegative") val countNegative: Int?,
        @SerializedName("Value") val value: Double?,
        @SerializedName("RecallParameters") val params: List<ReviewParamResponse>?
)
